/*
 * Reply whose data is an int, so it reads 0 when the reply has no data.
 */
package belnonix.iovpcv.mobile.bean;

/**
 * Unread message count reply. Codes 20010 and 20014 mean the login has expired.
 */
public class MessageCountResult {

	private String code;
	private String message;
	private int data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public int getData() {
		return data;
	}
}
