/*
 * Reply for one pending application. It holds two ids, the request fields inherited from
 * UseCarDetialResult.HistoryDetial plus carId and driverId, and the checkers' decisions, whose
 * fields come from HistoryDetial.CheckPerson.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * A pending application as the administrator sees it: its ids, the request and the checks so
 * far.
 */
public class AdminUseCarResult {

	private String code;
	private String message;
	private DATA data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public DATA getData() {
		return data;
	}

	public static class DATA {
		private String applyId;
		private String checkId;
		private ApplyInfo applyInfo;
		/**
		 * The key here is checkInfo, not check as in HistoryDetial, and this list is separate from
		 * the inherited one.
		 */
		private ArrayList<CheckInfo> checkInfo;
		public String getApplyId() {
			return applyId;
		}
		public String getCheckId() {
			return checkId;
		}
		public ApplyInfo getApplyInfo() {
			return applyInfo;
		}
		public ArrayList<CheckInfo> getCheckInfo() {
			return checkInfo;
		}

		/**
		 * The request, with the chosen car and driver.
		 */
		public static class ApplyInfo extends UseCarDetialResult.HistoryDetial {
			/**
			 * Ids of the chosen car and driver, kept apart from the lisence and driverName texts
			 * inherited from HistoryDetial.
			 */
			private String carId;
			private String driverId;
			public String getCarId() {
				return carId;
			}
			public String getDriverId() {
				return driverId;
			}
		}

		/**
		 * One checker's decision: status "0" refused, anything else passed.
		 */
		public static class CheckInfo extends UseCarDetialResult.HistoryDetial.CheckPerson {
		}
	}
}
