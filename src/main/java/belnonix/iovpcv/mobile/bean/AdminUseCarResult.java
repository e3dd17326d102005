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

		public static class ApplyInfo {
			private String applyName;
			private String applyPhone;
			private String pstTime;
			private String pedTime;
			private String saddr;
			private String eaddr;
			private String useName;
			private String pnum;
			private String remark;
			private String lisence;
			private String driverName;
			private String carId;
			private String driverId;
			public String getApplyName() {
				return applyName;
			}
			public String getApplyPhone() {
				return applyPhone;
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
		public static class CheckInfo {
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
