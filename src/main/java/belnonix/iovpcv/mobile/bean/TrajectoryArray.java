/*
 * Reply holding one trip's track as a list of latitude and longitude points, ready to join into a
 * line.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * The points of one trip, in order.
 */
public class TrajectoryArray {

	private String code;
	private String message;
	private ArrayList<Point> data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public ArrayList<Point> getData() {
		return data;
	}

	/**
	 * Position only, with no time or heading, unlike AdminCarStatusResult's track points.
	 */
	public static class Point {
		private double latitude;
		private double longitude;
		public double getLatitude() {
			return latitude;
		}
		public double getLongitude() {
			return longitude;
		}
	}
}
