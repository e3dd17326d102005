/*
 * Reply listing candidate destinations; each Destina holds only an address text.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * Places offered as destinations.
 */
public class DestinaResult {

	private String code;
	private String message;
	private ArrayList<Destina> data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public ArrayList<Destina> getData() {
		return data;
	}

	public static class Destina {
		private String address;
		public String getAddress() {
			return address;
		}
		/**
		 * Unlike the other reply fields, address can be set after parsing, so a Destina can be
		 * built or changed in code.
		 */
		public void setAddress(String address) {
			this.address = address;
		}
	}
}
