/*
 * Reply for one fence. latitudes and longitudes are parallel arrays: index i of each together
 * gives point i, so both must have the same length. FenceInfo and FenceCar have a fixed
 * serialVersionUID, so a serialized copy passed between screens reads back into the same class.
 */
package belnonix.iovpcv.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One electronic fence: its rule, its shape and the cars bound to it. FenceInfo travels between
 * screens, so it and FenceCar are Serializable.
 */
public class AdminFenceInfoResult {

	private String code;
	private String message;
	private FenceInfo data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public FenceInfo getData() {
		return data;
	}

	public static class FenceInfo implements Serializable {
		/**
		 * Changing this value makes copies serialized under the old value unreadable.
		 */
		private static final long serialVersionUID = 1L;
		/** "1" no driving in, otherwise no driving out */
		private String useType;
		private String effectiveStarttime;
		private String effectiveEndtime;
		/** "0" a circle (centre, then a point on the edge), "1" and "2" polygons */
		private String type;
		/**
		 * For type "0" this holds two points, so the circle's radius is the distance from index 0
		 * to index 1.
		 */
		private double[] latitudes;
		private double[] longitudes;
		/**
		 * An object list, so it reads null when the reply leaves it out.
		 */
		private ArrayList<FenceCar> cars;
		public String getUseType() {
			return useType;
		}
		public String getEffectiveStarttime() {
			return effectiveStarttime;
		}
		public String getEffectiveEndtime() {
			return effectiveEndtime;
		}
		public String getType() {
			return type;
		}
		public double[] getLatitudes() {
			return latitudes;
		}
		public double[] getLongitudes() {
			return longitudes;
		}
		public ArrayList<FenceCar> getCars() {
			return cars;
		}

		public static class FenceCar implements Serializable {
			private static final long serialVersionUID = 1L;
			private String license;
			private String logo;
			private double latitude;
			private double longitude;
			public String getLicense() {
				return license;
			}
			public String getLogo() {
				return logo;
			}
			public double getLatitude() {
				return latitude;
			}
			public double getLongitude() {
				return longitude;
			}
		}
	}
}
