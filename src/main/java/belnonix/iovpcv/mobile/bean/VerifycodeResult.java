/*
 * Envelope for SMS code requests. The outer code is the reply status, while data.result says
 * whether the message was sent.
 */
package belnonix.iovpcv.mobile.bean;

/**
 * SMS code replies; data.result is "1" when a code was sent and "0" when sending failed.
 */
public class VerifycodeResult {

	private String code;
	private String message;
	private Verify data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public Verify getData() {
		return data;
	}

	public static class Verify {
		private String result;
		public String getResult() {
			return result;
		}
	}
}
