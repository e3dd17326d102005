/*
 * Holds one response as a string code, a message and a list of AdminAplist records. Each record
 * carries nine string fields covering account, apply, check and organization ids, the apply date
 * and type, an organization name, a person's name and a type. Nothing is parsed or validated;
 * values pass through exactly as set.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

public class AdminHomeResult {
	
	private String code;
	/**
	 * Null until setData runs, so callers should check it before iterating.
	 */
	private ArrayList<AdminAplist> data;
	private String message;
	public String getCode() {
		return code;
	}
	public ArrayList<AdminAplist> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(ArrayList<AdminAplist> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Non-static inner class, so each record holds a reference to an enclosing AdminHomeResult and
	 * is only created through one.
	 */
	public class AdminAplist {
		/**
		 * All id fields are strings, so comparing two ids needs equals rather than ==, which tests
		 * identity only.
		 */
		private String accId;
		/**
		 * Raw date text; it is never converted to a date type here.
		 */
		private String applyDate;
		private String applyId;
		/**
		 * Both applyType and type are stored separately and never checked against each other.
		 */
		private String applyType;
		private String checkId;
		private String orgId;
		private String orgName;
		private String realName;
		private String type;
		public String getAccId() {
			return accId;
		}
		public String getApplyDate() {
			return applyDate;
		}
		public String getApplyId() {
			return applyId;
		}
		public String getApplyType() {
			return applyType;
		}
		public String getCheckId() {
			return checkId;
		}
		public String getOrgId() {
			return orgId;
		}
		public String getOrgName() {
			return orgName;
		}
		public String getRealName() {
			return realName;
		}
		public String getType() {
			return type;
		}
		public void setAccId(String accId) {
			this.accId = accId;
		}
		public void setApplyDate(String applyDate) {
			this.applyDate = applyDate;
		}
		public void setApplyId(String applyId) {
			this.applyId = applyId;
		}
		public void setApplyType(String applyType) {
			this.applyType = applyType;
		}
		public void setCheckId(String checkId) {
			this.checkId = checkId;
		}
		public void setOrgId(String orgId) {
			this.orgId = orgId;
		}
		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}
		public void setRealName(String realName) {
			this.realName = realName;
		}
		public void setType(String type) {
			this.type = type;
		}
	}
}
