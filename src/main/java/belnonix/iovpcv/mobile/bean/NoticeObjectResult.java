/*
 * Reply listing the organisations a notice may go to, as SelectObject entries kept in the order
 * received.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * The child organisations a notice may be sent to.
 */
public class NoticeObjectResult {

	private String code;
	private String message;
	private ArrayList<SelectObject> data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public ArrayList<SelectObject> getData() {
		return data;
	}
}
