/*
 * Holds one response as a string code, a message and a list of AdminHistory records, each with an
 * apply id, a time, an organization name, a person's name and an operation type, all kept as plain
 * strings.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

public class AdminHistoryResult {

	private String code;
	private ArrayList<AdminHistory> data;
	private String message;
	public String getCode() {
		return code;
	}
	public ArrayList<AdminHistory> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(ArrayList<AdminHistory> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Non-static inner class, so each record is tied to an enclosing AdminHistoryResult and cannot
	 * be created without one.
	 */
	public class AdminHistory {
		/**记录申请单号*/
	   private String applyId;
		/**审核时间*/
	   private String datetime;
		/**企业名称*/
	   private String orgName;
		/**姓名*/
	   private String realName;
		/** 操作*/
	   private String type;
	   
		/**
		 * Returns the id exactly as stored, null if it was never set.
		 */
		public String getApplyId() {
			return applyId;
		}
		/**
		 * Returns the time as unparsed text, so sorting by it works only if the strings share one
		 * fixed format.
		 */
		public String getDatetime() {
			return datetime;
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
		public void setApplyId(String applyId) {
			this.applyId = applyId;
		}
		public void setDatetime(String datetime) {
			this.datetime = datetime;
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
