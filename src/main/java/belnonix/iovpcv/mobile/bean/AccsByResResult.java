/*
 * Holds one response as a string code, a message and a list of AccsByRes entries, each pairing an
 * account id with a real name; every member only stores or returns a value, with no checks or
 * conversions.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

public class AccsByResResult {

	private String code;
	/**
	 * Starts as null, and getData returns the same list reference that setData last stored, so
	 * changes made through either side show in the other.
	 */
	private ArrayList<AccsByRes> data;
	private String message;
	public String getCode() {
		return code;
	}
	public ArrayList<AccsByRes> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(ArrayList<AccsByRes> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Static, so a checker can be made from a name and an account id alone.
	 */
	public static class AccsByRes {
		private String accId;
		private String realName;
		/**
		 * Takes the real name first and the account id second, the reverse of the field order;
		 * both are strings, so swapped arguments still compile.
		 */
		public AccsByRes(String realName, String accId) {
			this.realName = realName;
			this.accId = accId;
		}
		public String getAccId() {
			return accId;
		}
		public String getRealName() {
			return realName;
		}
		public void setAccId(String accId) {
			this.accId = accId;
		}
		public void setRealName(String realName) {
			this.realName = realName;
		}
	}
}
