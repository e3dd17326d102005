/*
 * Pairs a DateName string with a list of CarInfo entries from CarInfoSelectResult, grouping car
 * records under one name; both fields stay null until their setters run.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * @brief:车辆查询
 */
public class SelectCarArray {
    private ArrayList<CarInfoSelectResult.CarInfo> data;
    private String DateName;

    public ArrayList<CarInfoSelectResult.CarInfo> getData() {
        return data;
    }

    public String getDateName() {
        return DateName;
    }

    public void setData(ArrayList<CarInfoSelectResult.CarInfo> data) {
        this.data = data;
    }

    public void setDateName(String dateName) {
        DateName = dateName;
    }
}
