/*
 * Reply for a car's live position: a code, a message, and data holding the new track points and
 * the car's current reading. No code here sets the fields; they hold what the reply was parsed
 * into.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.List;

/**
 * A car's live track: the points since the last request and the car's present state.
 */
public class AdminCarStatusResult {

	private String code;
	private String message;
	private DataEntity data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {
		private List<TraceListEntity> traceList;
		private CarInfoEntity carInfo;
		public List<TraceListEntity> getTraceList() {
			return traceList;
		}
		public CarInfoEntity getCarInfo() {
			return carInfo;
		}

		/**
		 * One track point; time is in milliseconds.
		 */
		public static class TraceListEntity {
			private long time;
			private double heading;
			private double latitude;
			private double longitude;
			public long getTime() {
				return time;
			}
			public double getHeading() {
				return heading;
			}
			public double getLatitude() {
				return latitude;
			}
			public double getLongitude() {
				return longitude;
			}
		}

		/**
		 * The car now: sign "0" to "3" picks its icon; rpm may be missing.
		 */
		public static class CarInfoEntity {
			/**
			 * The position and heading are doubles, so they read 0 when left out of the reply.
			 */
			private double latitude;
			private double longitude;
			private double heading;
			/**
			 * sign, speed and rpm are texts, so a missing one reads null rather than 0, and sign
			 * is compared as a string such as "0", not as a number.
			 */
			private String sign;
			private String speed;
			private String rpm;
			public double getLatitude() {
				return latitude;
			}
			public double getLongitude() {
				return longitude;
			}
			public double getHeading() {
				return heading;
			}
			public String getSign() {
				return sign;
			}
			public String getSpeed() {
				return speed;
			}
			public String getRpm() {
				return rpm;
			}
		}
	}
}
