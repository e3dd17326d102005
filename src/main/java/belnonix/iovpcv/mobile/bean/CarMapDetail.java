/*
 * Reply with the extra details for a car's map window. data holds a picture reference and the
 * driver's name, and either is null when the reply leaves it out.
 */
package belnonix.iovpcv.mobile.bean;

/**
 * What the map's car window shows beyond the marker: the car's picture and its driver.
 */
public class CarMapDetail {

	private String code;
	private String message;
	private Detail data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public Detail getData() {
		return data;
	}

	public static class Detail {
		private String logo;
		private String driverName;
		public String getLogo() {
			return logo;
		}
		public String getDriverName() {
			return driverName;
		}
	}
}
