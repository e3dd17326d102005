/*
 * Reply for one application in the administrator's history. Its three nested types add no fields
 * of their own. Each extends the matching type in UseCarDetialResult, so its fields and getters
 * come from there and change with it.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * One application in the administrator's approval history: the request (detail), the dispatch
 * and the checkers' decisions.
 */
public class AdminDetialResult {

	private String code;
	private String message;
	private Data data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public Data getData() {
		return data;
	}

	public static class Data {
		private Detail detail;
		private Dispatch dispatch;
		/**
		 * The key here is check, as in HistoryDetial, but the list is typed with this class's
		 * CheckPerson, so the two lists are not interchangeable.
		 */
		private ArrayList<CheckPerson> check;
		public Detail getDetail() {
			return detail;
		}
		public Dispatch getDispatch() {
			return dispatch;
		}
		public ArrayList<CheckPerson> getCheck() {
			return check;
		}

		/**
		 * The request, with the fields of /driver/applyinfo's data that this reply holds.
		 */
		public static class Detail extends UseCarDetialResult.HistoryDetial {
		}

		/**
		 * Who dispatched the car, and when.
		 */
		public static class Dispatch extends UseCarDetialResult.HistoryDetial.Send {
		}

		/**
		 * One checker's decision: status "1" approved, "0" waiting, "-1" rejected.
		 */
		public static class CheckPerson extends UseCarDetialResult.HistoryDetial.CheckPerson {
		}
	}
}
