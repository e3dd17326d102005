/*
 * Welcome screen reply: data says where the picture is and how long to show it.
 */
package belnonix.iovpcv.mobile.bean;

/**
 * Welcome picture reply: the picture is baseUrl + "/" + pic.aUrl, shown for pic.showTime seconds.
 */
public class SplashResult {

	private String code;
	private String message;
	private Welcome data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public Welcome getData() {
		return data;
	}

	public static class Welcome {
		private String baseUrl;
		/**
		 * Pic is a static nested class of SplashResult, not of Welcome, so its name is
		 * SplashResult.Pic.
		 */
		private Pic pic;
		public String getBaseUrl() {
			return baseUrl;
		}
		public Pic getPic() {
			return pic;
		}
	}

	public static class Pic {
		/**
		 * Whole seconds; multiply by 1000 to get a delay in milliseconds.
		 */
		private int showTime;
		private String aUrl;
		public int getShowTime() {
			return showTime;
		}
		public String getaUrl() {
			return aUrl;
		}
	}
}
