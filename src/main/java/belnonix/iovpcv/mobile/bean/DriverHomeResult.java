/*
 * Holds one response as a string code, a message and a list of DriverList records. Each record
 * carries twelve strings for one application, among them an apply id, names, a phone, addresses,
 * times, a status and a way. Nothing is parsed or validated, so every value reaches the caller
 * exactly as set, with null for any field never set.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

public class DriverHomeResult {

	private String code;
	/**
	 * Null until setData runs; the getter returns the same list instance that was stored.
	 */
	private ArrayList<DriverList> data;
	private String message;
	public String getCode() {
		return code;
	}
	public ArrayList<DriverList> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(ArrayList<DriverList> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Non-static inner class, so each record carries a reference to an enclosing DriverHomeResult
	 * and cannot be created without one.
	 */
	public class DriverList {
		private String applyId;
		/**
		 * The paired fields eaddr and saddr, and edtime and sdtime, are independent strings;
		 * nothing here checks that one of a pair comes before the other.
		 */
		private String eaddr;
		private String edtime;
		private String name;
		/**
		 * Kept as a string even if it holds a number, so arithmetic on it needs parsing first.
		 */
		private String peo;
		private String phone;
		/**
		 * Keeps the underscore in both field and accessors, so the property is named real_name,
		 * unlike the camel-case names around it.
		 */
		private String real_name;
		private String saddr;
		private String sdtime;
		/**
		 * Stored separately from sdtime and edtime, and never compared with them here.
		 */
		private String startTime;
		/**
		 * Plain text with no fixed set of values enforced, so comparisons need equals.
		 */
		private String status;
		private String way;
		public String getApplyId() {
			return applyId;
		}
		public String getEaddr() {
			return eaddr;
		}
		public String getEdtime() {
			return edtime;
		}
		public String getName() {
			return name;
		}
		public String getPeo() {
			return peo;
		}
		public String getPhone() {
			return phone;
		}
		public String getReal_name() {
			return real_name;
		}
		public String getSaddr() {
			return saddr;
		}
		public String getSdtime() {
			return sdtime;
		}
		public String getStartTime() {
			return startTime;
		}
		public String getStatus() {
			return status;
		}
		public String getWay() {
			return way;
		}
		public void setApplyId(String applyId) {
			this.applyId = applyId;
		}
		public void setEaddr(String eaddr) {
			this.eaddr = eaddr;
		}
		public void setEdtime(String edtime) {
			this.edtime = edtime;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPeo(String peo) {
			this.peo = peo;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}
		public void setSaddr(String saddr) {
			this.saddr = saddr;
		}
		public void setSdtime(String sdtime) {
			this.sdtime = sdtime;
		}
		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setWay(String way) {
			this.way = way;
		}
	}
}
