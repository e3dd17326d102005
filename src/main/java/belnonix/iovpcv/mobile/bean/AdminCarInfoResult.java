/*
 * Holds one response as a string code, a message and a list of AdminCarInfo records, each with an
 * address, a plate number, a sign value and a time, all kept as plain strings with no parsing or
 * validation.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

public class AdminCarInfoResult {

	private String code;
	/**
	 * Stays null until setData is called; the getter hands back that same list instance rather
	 * than a copy.
	 */
	private ArrayList<AdminCarInfo> data;
	private String message;
	
	public String getCode() {
		return code;
	}
	public ArrayList<AdminCarInfo> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(ArrayList<AdminCarInfo> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Non-static inner class, so each instance is tied to an enclosing AdminCarInfoResult, and
	 * ordinary Java code can only build one through an existing result, as in result.new
	 * AdminCarInfo().
	 */
	public class AdminCarInfo {
		private String addr;
		private String plateNumber;
		private String sign;
		/**
		 * Kept as raw text, so any ordering or comparison of times depends on the string format
		 * the sender used.
		 */
		private String time;
		
		public String getAddr() {
			return addr;
		}
		public String getPlateNumber() {
			return plateNumber;
		}
		public String getSign() {
			return sign;
		}
		public String getTime() {
			return time;
		}
		public void setAddr(String addr) {
			this.addr = addr;
		}
		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}
		public void setSign(String sign) {
			this.sign = sign;
		}
		public void setTime(String time) {
			this.time = time;
		}
	}
}
