/*
 * Reply listing use types as id and name pairs, with no message field; the id is a text.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * The kinds of use an application may name.
 */
public class UseCarTypeResult {

	private String code;
	private ArrayList<CaruseTypes> data;
	public String getCode() {
		return code;
	}
	public ArrayList<CaruseTypes> getData() {
		return data;
	}

	public static class CaruseTypes {
		private String id;
		private String name;
		public String getId() {
			return id;
		}
		public String getName() {
			return name;
		}
	}
}
