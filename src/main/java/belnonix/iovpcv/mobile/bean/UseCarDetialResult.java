/*
 * Reply for one use-car application. HistoryDetial holds the request fields, the dispatcher in
 * send, the trip figures in statistics and the checkers in check. AdminDetialResult and
 * AdminUseCarResult build their types by extending HistoryDetial and its nested Send and
 * CheckPerson, so adding or renaming a field here also changes what those replies read.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * One use-car application in full: the request, the dispatch (send), the trip figures and the
 * checkers' decisions.
 */
public class UseCarDetialResult {

	private String code;
	private String message;
	private HistoryDetial data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public HistoryDetial getData() {
		return data;
	}

	public static class HistoryDetial {
		private String applyName;
		private String applyPhone;
		private String depName;
		/**
		 * pstTime and pedTime are time texts. DateUtil reads them when they are in its format, and
		 * its display helpers return them unchanged otherwise.
		 */
		private String pstTime;
		private String pedTime;
		private String saddr;
		private String eaddr;
		private String useName;
		private String pnum;
		private String remark;
		private String driverPhone;
		private String lisence;
		private String driverName;
		private String status;
		/** 2 when the applicant chose the driver and car himself, 1 otherwise */
		private int type;
		/**
		 * Object fields, so each reads null when the reply leaves it out.
		 */
		private Send send;
		private Statistics statistics;
		private ArrayList<CheckPerson> check;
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
		public String getDriverPhone() {
			return driverPhone;
		}
		public String getLisence() {
			return lisence;
		}
		public String getDriverName() {
			return driverName;
		}
		public String getStatus() {
			return status;
		}
		public int getType() {
			return type;
		}
		public Send getSend() {
			return send;
		}
		public Statistics getStatistics() {
			return statistics;
		}
		public ArrayList<CheckPerson> getCheck() {
			return check;
		}

		/**
		 * Who dispatched the car, and when.
		 */
		public static class Send {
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
		 * Trip figures: mileage in km, duration in seconds, fuel in litres.
		 */
		public static class Statistics {
			private double mileage;
			/**
			 * A double in seconds here, while TrajectoryInfo's duration is a text.
			 */
			private double duration;
			private String times;
			private double fuel;
			public double getMileage() {
				return mileage;
			}
			public double getDuration() {
				return duration;
			}
			public String getTimes() {
				return times;
			}
			public double getFuel() {
				return fuel;
			}
		}

		/**
		 * One checker's decision: status "1" agreed, "0" refused, "-1" not yet decided.
		 */
		public static class CheckPerson {
			/**
			 * AdminDetialResult.Data.CheckPerson and AdminUseCarResult.DATA.CheckInfo extend this
			 * class and document their own status meanings, so check which class a decision came
			 * from before reading its status.
			 */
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
