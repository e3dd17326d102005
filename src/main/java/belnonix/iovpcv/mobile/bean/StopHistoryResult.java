/*
 * Holds a vehicle stop query reply: code, message and errors strings beside a list of StopInfo
 * entries. Each StopInfo records a duration, a logo, fLatitude and fLongitude as doubles, and two
 * time strings, fTime and lTime. Its accessors only copy values in and out.
 */
package belnonix.iovpcv.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @brief: 车辆停靠查询
 */
public class StopHistoryResult {
    private String code;
    /**
     * Null until setData runs; nothing here sorts or filters the stop list.
     */
    private ArrayList<StopInfo> data;
    private String errors;

    public String getCode() {
        return code;
    }

    public ArrayList<StopInfo> getData() {
        return data;
    }

    public String getErrors() {
        return errors;
    }

    /**
     * Returns the message field declared further down the class, since field order does not matter
     * to the accessors.
     */
    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ArrayList<StopInfo> data) {
        this.data = data;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    /**
     * Implements Serializable so an instance can go through Java object serialization. The fixed
     * serialVersionUID keeps the stream identifier stable when the class changes, so data written
     * earlier still matches.
     */
    public class StopInfo implements Serializable {
        private static final long serialVersionUID = -488459505906853564L;
        private String duration;
        private String logo;

        public String getDuration() {
            return duration;
        }

        public String getLogo() {
            return logo;
        }

        public double getfLatitude() {
            return fLatitude;
        }

        public double getfLongitude() {
            return fLongitude;
        }

        public String getfTime() {
            return fTime;
        }

        public String getlTime() {
            return lTime;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setfLatitude(double fLatitude) {
            this.fLatitude = fLatitude;
        }

        public void setfLongitude(double fLongitude) {
            this.fLongitude = fLongitude;
        }

        public void setfTime(String fTime) {
            this.fTime = fTime;
        }

        public void setlTime(String lTime) {
            this.lTime = lTime;
        }

        /**
         * The coordinates are primitive doubles, so a new StopInfo reports 0.0 for both, not null,
         * until the setters run.
         */
        private double fLatitude;
        private double fLongitude;
        private String fTime;
        private String lTime;
    }
}
