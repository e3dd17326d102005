/*
 * Groups vehicle-use history under one DateName string, holding a list of HistoryDetial entries
 * from UseCarHistoryResult; both fields start null and change only through their setters.
 */
package belnonix.iovpcv.mobile.bean;

import java.util.ArrayList;

/**
 * @brief:按月统计用车记录
 */
public class UseCarHistoryMonth {
    private String DateName;
    private ArrayList<UseCarHistoryResult.HistoryDetial> data;

    public ArrayList<UseCarHistoryResult.HistoryDetial> getData() {
        return data;
    }

    public String getDateName() {
        return DateName;
    }

    public void setData(ArrayList<UseCarHistoryResult.HistoryDetial> data) {
        this.data = data;
    }

    public void setDateName(String dateName) {
        DateName = dateName;
    }
}
