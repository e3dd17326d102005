/*
 * Envelope whose data is a single String, not an object, so any payload arrives as unparsed text.
 */
package belnonix.iovpcv.mobile.bean;

/**
 * Reply that carries only a code and a message; data is a text such as the mileage so far.
 */
public class RegiestResult {

	private String code;
	private String message;
	private String data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public String getData() {
		return data;
	}
}
