package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * One application in the administrator's approval history: the request (detail), the dispatch
 * and the checkers' decisions.
 */
public class AdminDetialResult {

	private String code;
	private String message;
	private DaTan data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public DaTan getData() {
		return data;
	}

	public static class DaTan {
		private Detail detail;
		private Dispatch dispatch;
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

		public static class Detail {
			private String applyName;
			private String applyPhone;
			private String depName;
			private String pstTime;
			private String pedTime;
			private String saddr;
			private String eaddr;
			private String useName;
			private String pnum;
			private String remark;
			private String lisence;
			private String driverName;
			/** 2 when the applicant chose the driver and car himself, 1 otherwise */
			private int type;
			public String getApplyName() {
				return applyName;
			}
			public String getApplyPhone() {
				return applyPhone;
			}
			public String getDepName() {
				return depName;
			}
			public String getPstTime() {
				return pstTime;
			}
			public String getPedTime() {
				return pedTime;
			}
			public String getSaddr() {
				return saddr;
			}
			public String getEaddr() {
				return eaddr;
			}
			public String getUseName() {
				return useName;
			}
			public String getPnum() {
				return pnum;
			}
			public String getRemark() {
				return remark;
			}
			public String getLisence() {
				return lisence;
			}
			public String getDriverName() {
				return driverName;
			}
			public int getType() {
				return type;
			}
		}

		/**
		 * Who dispatched the car, and when.
		 */
		public static class Dispatch {
			private String name;
			private String dtime;
			public String getName() {
				return name;
			}
			public String getDtime() {
				return dtime;
			}
		}

		/**
		 * One checker's decision: status "1" approved, "0" waiting, "-1" rejected.
		 */
		public static class CheckPerson {
			private String name;
			private String dtime;
			private String op;
			private String status;
			public String getName() {
				return name;
			}
			public String getDtime() {
				return dtime;
			}
			public String getOp() {
				return op;
			}
			public String getStatus() {
				return status;
			}
		}
	}
}
