/*
 * Holds one response as a string code, a message and a list of PublicMessage records, each with an
 * id, a type, a title, content and two timestamps. Every value is a string that is stored and
 * returned without parsing or checks, so interpreting the type or the times is left to the caller.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

public class AdminPublciMessageResult {

	private String code;
	private ArrayList<PublicMessage> data;
	private String message;
	public String getCode() {
		return code;
	}
	public ArrayList<PublicMessage> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(ArrayList<PublicMessage> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Non-static inner class, so each record keeps a reference to an enclosing
	 * AdminPublciMessageResult and needs one to be created.
	 */
	public class PublicMessage {
		private String content;
		/**
		 * Creation and send times are separate strings, and nothing here orders or compares them.
		 */
		private String createDatetime;
		/**
		 * Kept as a string, so it must be compared with equals.
		 */
		private String infoId;
		/**
		 * Free text with no fixed set of values enforced here.
		 */
		private String infoType;
		private String sendDatetime;
		private String title;
		public String getContent() {
			return content;
		}
		public String getCreateDatetime() {
			return createDatetime;
		}
		public String getInfoId() {
			return infoId;
		}
		public String getInfoType() {
			return infoType;
		}
		public String getSendDatetime() {
			return sendDatetime;
		}
		public String getTitle() {
			return title;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setCreateDatetime(String createDatetime) {
			this.createDatetime = createDatetime;
		}
		public void setInfoId(String infoId) {
			this.infoId = infoId;
		}
		public void setInfoType(String infoType) {
			this.infoType = infoType;
		}
		public void setSendDatetime(String sendDatetime) {
			this.sendDatetime = sendDatetime;
		}
		public void setTitle(String title) {
			this.title = title;
		}
	}
}
