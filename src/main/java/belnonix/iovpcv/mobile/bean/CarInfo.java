/*
 * Maps a car record to the local database table CarInfo through xUtils annotations, with an
 * integer id column and string columns for car id, license, count, plate number and vehicle id.
 * The class differs from the inner CarInfo in CarInfoResult, which has no id column and adds a
 * logo.
 */
package belnonix.iovpcv.mobile.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "CarInfo")
public class CarInfo {

	/**
	 * isId = true makes this column the table's primary key in xUtils.
	 */
	@Column(name = "id",isId = true)
	private int id;
	/**
	 * Column names here match the field names, so renaming a field without changing its column
	 * name keeps the same table layout.
	 */
	@Column(name = "carId" )
	private String carId;
	@Column(name = "license")
	private String license;
	/**
	 * Kept as text in its own column, not as a number.
	 */
	@Column(name = "num")
	private String num;
	@Column(name = "plateNumber")
	private String plateNumber;
	@Column(name = "vehicleId")
	private String vehicleId;
	public String getCarId() {
		return carId;
	}
	public int getId() {
		return id;
	}
	public String getLicense() {
		return license;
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
	public void setId(int id) {
		this.id = id;
	}
	public void setLicense(String license) {
		this.license = license;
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
