/*
 * Holds one response as a string code, a message and a list of CarInfo records, each with six
 * string fields including an id, a bind flag and a logo, all stored and returned with no
 * conversion.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

public class CarInfoSelectResult {

	private String code;
	/**
	 * Refers to this file's inner CarInfo, which shares no fields but id and logo with the other
	 * CarInfo types.
	 */
	private ArrayList<CarInfo> data;
	private String message;
	public String getCode() {
		return code;
	}
	public ArrayList<CarInfo> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(ArrayList<CarInfo> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Non-static inner class, so each record is tied to an enclosing CarInfoSelectResult and is
	 * created through one.
	 */
	public class CarInfo {
		/**
		 * The short-named fields br, na and tp are stored and returned exactly as given.
		 */
		private String br;
		private String id;
		/**
		 * Kept as a string, not a boolean, so a caller must compare it as text to test it.
		 */
		private String isBind;
		private String logo;
		private String na;
		private String tp;
		public String getBr() {
			return br;
		}
		public String getId() {
			return id;
		}
		public String getIsBind() {
			return isBind;
		}
		public String getLogo() {
			return logo;
		}
		public String getNa() {
			return na;
		}
		public String getTp() {
			return tp;
		}
		public void setBr(String br) {
			this.br = br;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setIsBind(String isBind) {
			this.isBind = isBind;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		public void setNa(String na) {
			this.na = na;
		}
		public void setTp(String tp) {
			this.tp = tp;
		}
	}
}
