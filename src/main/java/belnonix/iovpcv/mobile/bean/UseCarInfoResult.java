/*
 * Reply for the passenger's current car: the plate, the driver's name and phone, a picture
 * reference, and the car's position and heading.
 */
package belnonix.iovpcv.mobile.bean;

/**
 * The car a passenger is using now, with its driver and position; data is null when there is
 * none.
 */
public class UseCarInfoResult {

	private String code;
	private String message;
	private CarInUse data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public CarInUse getData() {
		return data;
	}

	public static class CarInUse {
		private String plateNumber;
		private String name;
		private String phone;
		private String logo;
		/**
		 * Named lat and lng, not latitude and longitude as in the other replies; both read 0 when
		 * left out.
		 */
		private double lat;
		private double lng;
		private double heading;
		public String getPlateNumber() {
			return plateNumber;
		}
		public String getName() {
			return name;
		}
		public String getPhone() {
			return phone;
		}
		public String getLogo() {
			return logo;
		}
		public double getLat() {
			return lat;
		}
		public double getLng() {
			return lng;
		}
		public double getHeading() {
			return heading;
		}
	}
}
