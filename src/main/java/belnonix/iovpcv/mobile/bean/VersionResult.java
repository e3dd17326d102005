/*
 * Update check reply. data says whether a newer build exists and, in version, whether it is
 * required, where to get it and what to tell the user.
 */
package belnonix.iovpcv.mobile.bean;

/**
 * Version check reply: isNew 1 means an update exists, version.isForce 1 that it is required.
 */
public class VersionResult {

	private String code;
	private Check data;
	public String getCode() {
		return code;
	}
	public Check getData() {
		return data;
	}

	public static class Check {
		/**
		 * ints, so an absent flag reads 0, which is not 1.
		 */
		private int isNew;
		private Version version;
		public int getIsNew() {
			return isNew;
		}
		public Version getVersion() {
			return version;
		}
	}

	public static class Version {
		private int isForce;
		private String url;
		private String prompt;
		public int getIsForce() {
			return isForce;
		}
		public String getUrl() {
			return url;
		}
		public String getPrompt() {
			return prompt;
		}
	}
}
