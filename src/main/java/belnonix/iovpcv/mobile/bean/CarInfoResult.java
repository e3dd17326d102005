/*
 * Holds one response as a string code, a message and a list of CarInfo records, each with car id,
 * license, logo, count, plate number and vehicle id strings, with no checks on any value.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

public class CarInfoResult {
	
	private String code;
	/**
	 * Holds this file's inner CarInfo, not the table-mapped top-level CarInfo, so the two cannot
	 * be mixed without converting.
	 */
	private ArrayList<CarInfo>  data;
	private String message;
	public String getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	public ArrayList<CarInfo> getData() {
		return data;
	}
	public void setData(ArrayList<CarInfo> data) {
		this.data = data;
	}

	/**
	 * Non-static inner class with the same simple name as the database CarInfo; it has no id field
	 * and adds logo, and each instance needs an enclosing CarInfoResult.
	 */
	public class CarInfo {
		private String carId;
		private String license;
		/**
		 * Stored as given; nothing here loads or validates it.
		 */
		private String logo;
		/**
		 * Kept as text, so any numeric use needs parsing by the caller.
		 */
		private String num;
		private String plateNumber;
		private String vehicleId;
		public String getCarId() {
			return carId;
		}
		public String getLicense() {
			return license;
		}
		public String getLogo() {
			return logo;
		}
		public String getNum() {
			return num;
		}
		public String getPlateNumber() {
			return plateNumber;
		}
		public String getVehicleId() {
			return vehicleId;
		}
		public void setCarId(String carId) {
			this.carId = carId;
		}
		public void setLicense(String license) {
			this.license = license;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		public void setNum(String num) {
			this.num = num;
		}
		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}
		public void setVehicleId(String vehicleId) {
			this.vehicleId = vehicleId;
		}
	}
}
