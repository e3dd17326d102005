/*
 * Holds a passenger message query reply: a code and a message beside a list of Message entries.
 * Each Message keeps its id, detailid, title, type, itype, dtime and isRead values, all as
 * strings, so any parsing or comparison of those values is left to the caller.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * @brief: 乘客消息查询
 */
public class PassengerMessageResult {
    private String code;
    /**
     * Null until setData runs, and each element is an instance of the inner Message class.
     */
    private ArrayList<Message> data;

    /**
     * Declared as a non-static inner class, so creating one in code needs an enclosing
     * PassengerMessageResult instance, as in result.new Message().
     */
    public class Message {
        private String detailid;
        private String dtime;
        private String id;
        /**
         * Kept as a String rather than a boolean, so readers compare text values themselves.
         */
        private String isRead;
        private String itype;
        private String title;
        private String type;

        public String getDetailid() {
            return detailid;
        }

        public String getDtime() {
            return dtime;
        }

        public String getId() {
            return id;
        }

        public String getIsRead() {
            return isRead;
        }

        public String getItype() {
            return itype;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setDetailid(String detailid) {
            this.detailid = detailid;
        }

        public void setDtime(String dtime) {
            this.dtime = dtime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Declared after the inner class, but it is still an ordinary field of the outer reply, next
     * to code and data.
     */
    private String message;

    public String getCode() {
        return code;
    }

    public ArrayList<Message> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ArrayList<Message> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
