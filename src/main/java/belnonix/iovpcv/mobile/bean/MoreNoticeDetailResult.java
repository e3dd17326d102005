/*
 * Reply holding one notice: its title, author name, creation time text and content.
 */
package belnonix.iovpcv.mobile.bean;

/**
 * One notice: title, who wrote it and when, and its content (HTML for the passenger view).
 */
public class MoreNoticeDetailResult {

	private String code;
	private String message;
	private Notice data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public Notice getData() {
		return data;
	}

	public static class Notice {
		private String title;
		private String createManName;
		/**
		 * If this text is in DateUtil's server format, DateUtil.formatTimestamp cuts it to
		 * minutes; otherwise that method returns it unchanged.
		 */
		private String createDatetime;
		private String content;
		public String getTitle() {
			return title;
		}
		public String getCreateManName() {
			return createManName;
		}
		public String getCreateDatetime() {
			return createDatetime;
		}
		public String getContent() {
			return content;
		}
	}
}
