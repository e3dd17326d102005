/*
 * Holds one response as a string code, a message and a list of AdminMessage records, each pairing
 * a detail type with a count kept as text.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

public class AdminLeftMessageResult {
	
	private String code;
	private ArrayList<AdminMessage> data;
	private String message;
	public String getCode() {
		return code;
	}
	public ArrayList<AdminMessage> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(ArrayList<AdminMessage> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Shares its simple name with AdminMessageResult.AdminMessage, which has other fields, so the
	 * enclosing class decides which one is meant.
	 */
	public class AdminMessage {
		private String detailType;
		/**
		 * Stored as text; Integer.parseInt on it throws NumberFormatException for null or
		 * non-numeric values.
		 */
		private String num;
		public String getDetailType() {
			return detailType;
		}
		public String getNum() {
			return num;
		}
		public void setDetailType(String detailType) {
			this.detailType = detailType;
		}
		public void setNum(String num) {
			this.num = num;
		}
	}
}
