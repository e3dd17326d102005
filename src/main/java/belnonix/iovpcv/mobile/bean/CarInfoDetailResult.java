/*
 * Reply with one car's organisation, model, total mileage and three dates.
 */
package belnonix.iovpcv.mobile.bean;

/**
 * One car's record. The three dates are milliseconds, 0 when unset; totalMileage is in km.
 */
public class CarInfoDetailResult {

	private String code;
	private String message;
	private CarDetail data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public CarDetail getData() {
		return data;
	}

	public static class CarDetail {
		private String orgName;
		private String carModelName;
		/**
		 * A double, so it may hold a fraction of a km.
		 */
		private double totalMileage;
		/**
		 * 0 marks an unset date, and DateUtil.formatDate(0) prints a day at the start of 1970, so
		 * callers tell the two apart by the 0.
		 */
		private long maintainTime;
		private long insuranceExpiredTime;
		private long nextAnnualReviewTime;
		public String getOrgName() {
			return orgName;
		}
		public String getCarModelName() {
			return carModelName;
		}
		public double getTotalMileage() {
			return totalMileage;
		}
		public long getMaintainTime() {
			return maintainTime;
		}
		public long getInsuranceExpiredTime() {
			return insuranceExpiredTime;
		}
		public long getNextAnnualReviewTime() {
			return nextAnnualReviewTime;
		}
	}
}
