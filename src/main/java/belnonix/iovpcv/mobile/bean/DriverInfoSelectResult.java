/*
 * Holds a driver query reply: a code and a message beside a list of DriverInfo entries, each
 * carrying an id and a na value. The getters and setters let a JSON mapper or a caller fill and
 * read each field.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * @brief: 驾驶员查询
 */
public class DriverInfoSelectResult {
    private String code;
    /**
     * Stays null until setData is called, so code reading getData must handle null as well as an
     * empty list.
     */
    private ArrayList<DriverInfo> data;
    private String message;

    public String getCode() {
        return code;
    }

    public ArrayList<DriverInfo> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ArrayList<DriverInfo> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class DriverInfo {
        private String id;
        private String na;

        public String getId() {
            return id;
        }

        public String getNa() {
            return na;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNa(String na) {
            this.na = na;
        }
    }
}
