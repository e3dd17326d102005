/*
 * Holds one response as a string code, a message and a list of AdminCarMapInfo records, each
 * giving a car's identifiers, driver name, coordinates, heading and an integer sign. Both the
 * outer and the inner class implement Serializable, so a whole result can be written out with Java
 * serialization.
 */
package belnonix.iovpcv.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdminCarMapInfoResult implements Serializable {
	private String code;
	/**
	 * Any list stored here must hold Serializable elements for the result to serialize, which
	 * AdminCarMapInfo satisfies.
	 */
	private ArrayList<AdminCarMapInfo> data;
	private String message;
	public String getCode() {
		return code;
	}
	public ArrayList<AdminCarMapInfo> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(ArrayList<AdminCarMapInfo> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * As a non-static inner class, each instance keeps a hidden reference to its enclosing
	 * AdminCarMapInfoResult, so serializing a single record also writes that enclosing result and
	 * its whole list.
	 */
	public class AdminCarMapInfo implements Serializable {
		/**
		 * Fixes the stream version, so saved records still read back after recompiling as long as
		 * the fields stay compatible.
		 */
		private static final long serialVersionUID = -758459502806858414L;
		/**
		 * carId : 	车辆唯一标识
		 * license :	车牌号
		 * modelId :	车辆类型id
		 * driverName :	司机名称
		 * longitude :	经度
		 * latitude :	纬度
		 * heading  : 	方向
		 * sign  : 车辆状态
		 */
	    private String carId;
	    private String license;
	    private String modelId;
	    private String driverName;
	    /**
	     * The coordinate and heading fields default to 0.0 when never set, so an unset value
	     * cannot be told apart from a real zero.
	     */
	    private double longitude;
	    private double latitude;
	    private double heading;
	    /**
	     * Defaults to 0 when unset, with the same ambiguity against a real 0.
	     */
	    private int sign;
		public String getCarId() {
			return carId;
		}
		public String getLicense() {
			return license;
		}
		public String getModelId() {
			return modelId;
		}
		public String getDriverName() {
			return driverName;
		}
		public double getLongitude() {
			return longitude;
		}
		public double getLatitude() {
			return latitude;
		}
		public double getHeading() {
			return heading;
		}
		public int getSign() {
			return sign;
		}
		public void setCarId(String carId) {
			this.carId = carId;
		}
		public void setLicense(String license) {
			this.license = license;
		}
		public void setModelId(String modelId) {
			this.modelId = modelId;
		}
		public void setDriverName(String driverName) {
			this.driverName = driverName;
		}
		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}
		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}
		public void setHeading(double heading) {
			this.heading = heading;
		}
		public void setSign(int sign) {
			this.sign = sign;
		}
	}
}
