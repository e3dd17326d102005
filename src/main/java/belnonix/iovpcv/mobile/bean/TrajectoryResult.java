/*
 * Reply listing a car's trips for one day, with no message field. Each TrajectoryInfo holds one
 * trip's times, figures, route picture and start point. It is serialized whole when passed to
 * another screen, so every field type must stay Serializable.
 */
package belnonix.iovpcv.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A car's trips on one day. A TrajectoryInfo travels to the playback screen, so it is
 * Serializable.
 */
public class TrajectoryResult {

	private String code;
	private ArrayList<TrajectoryInfo> data;
	public String getCode() {
		return code;
	}
	public ArrayList<TrajectoryInfo> getData() {
		return data;
	}

	/**
	 * One trip: mileage in km, fuel and fcphk in litres, avgSpeed in km/h; mapUrl is a picture
	 * of the route.
	 */
	public static class TrajectoryInfo implements Serializable {
		/**
		 * Changing this value makes copies serialized under the old value unreadable.
		 */
		private static final long serialVersionUID = 1L;
		private String startTime;
		private String stopTime;
		/**
		 * duration and times are texts, while the mileage, fuel and speed figures are doubles, so
		 * the texts reach the screen just as they were sent.
		 */
		private String duration;
		private double mileage;
		private double fcphk;
		private String times;
		private double fuel;
		private double avgSpeed;
		private String mapUrl;
		private double startLatitude;
		private double startLongitude;
		public String getStartTime() {
			return startTime;
		}
		public String getStopTime() {
			return stopTime;
		}
		public String getDuration() {
			return duration;
		}
		public double getMileage() {
			return mileage;
		}
		public double getFcphk() {
			return fcphk;
		}
		public String getTimes() {
			return times;
		}
		public double getFuel() {
			return fuel;
		}
		public double getAvgSpeed() {
			return avgSpeed;
		}
		public String getMapUrl() {
			return mapUrl;
		}
		public double getStartLatitude() {
			return startLatitude;
		}
		public double getStartLongitude() {
			return startLongitude;
		}
	}
}
