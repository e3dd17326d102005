/*
 * Holds a vehicle-use history reply: a code and a message beside a list of HistoryDetial entries,
 * each with addr, date, dtime, taskId and way strings plus an int isCancel. UseCarHistoryMonth
 * reuses HistoryDetial to hold entries grouped under a DateName.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * @brief: 用车记录
 */
public class UseCarHistoryResult {
    private String code;
    /**
     * Null until setData runs; it holds entries of the inner HistoryDetial class below.
     */
    private ArrayList<HistoryDetial> data;
    private String message;

    public String getCode() {
        return code;
    }

    public ArrayList<HistoryDetial> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ArrayList<HistoryDetial> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Non-static inner class, so code creating one needs an outer instance, as in result.new
     * HistoryDetial().
     */
    public class HistoryDetial {
        private String addr;
        private String date;
        private String dtime;
        /**
         * An int, unlike the other fields, so it holds 0 on a new object until setIsCancel runs.
         */
        private int isCancel;
        private String taskId;
        private String way;

        public String getAddr() {
            return addr;
        }

        public String getDate() {
            return date;
        }

        public String getDtime() {
            return dtime;
        }

        public int getIsCancel() {
            return isCancel;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getWay() {
            return way;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDtime(String dtime) {
            this.dtime = dtime;
        }

        public void setIsCancel(int isCancel) {
            this.isCancel = isCancel;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setWay(String way) {
            this.way = way;
        }
    }

}
