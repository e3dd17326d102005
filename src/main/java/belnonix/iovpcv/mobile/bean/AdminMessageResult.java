/*
 * Holds one response as a string code, a message and a list of AdminMessage records, each with a
 * detail type, a place, a plate number and a time, all kept as plain strings.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

public class AdminMessageResult {

	private String code;
	private ArrayList<AdminMessage > data;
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
	 * Shares its simple name with AdminLeftMessageResult.AdminMessage, which has only a detail
	 * type and a count, so imports must name the right enclosing class.
	 */
	public class AdminMessage {
		private String detailType;
		private String place;
		private String plateNumber;
		/**
		 * Raw time text with no parsing, so its format is whatever the sender used.
		 */
		private String time;
		public String getDetailType() {
			return detailType;
		}
		public String getPlace() {
			return place;
		}
		public String getPlateNumber() {
			return plateNumber;
		}
		public String getTime() {
			return time;
		}
		public void setDetailType(String detailType) {
			this.detailType = detailType;
		}
		public void setPlace(String place) {
			this.place = place;
		}
		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}
		public void setTime(String time) {
			this.time = time;
		}
	}
}
