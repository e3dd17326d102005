/*
 * Holds one response as a string code, a message and a list of FenceMessage records, each with an
 * id, a name and a status string, with no checks on any value.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

public class AdminFenceListResult {

	private String code;
	private ArrayList<FenceMessage> data;
	private String message;
	public String getCode() {
		return code;
	}
	public ArrayList<FenceMessage> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(ArrayList<FenceMessage> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Inner class, so each instance belongs to an enclosing AdminFenceListResult.
	 */
	public class FenceMessage {
		/**
		 * The accessors expose fenId as FenceId and name as FenceName, so a mapper that goes by
		 * getters sees different property names than one that goes by fields.
		 */
		private String fenId;
		private String name;
		private String status;
		
		public String getFenceId() {
			return fenId;
		}
		public String getFenceName() {
			return name;
		}
		public String getStatus() {
			return status;
		}
		public void setFenceId(String fenId) {
			this.fenId = fenId;
		}
		public void setFenceName(String name) {
			this.name = name;
		}
		public void setStatus(String status) {
			this.status = status;
		}
	}
}
