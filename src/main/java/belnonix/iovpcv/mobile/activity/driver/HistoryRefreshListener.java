package belnonix.iovpcv.mobile.activity.driver;

import com.andview.refreshview.k;

class HistoryRefreshListener extends k {

    final DriverHistoryActivity activity;

    HistoryRefreshListener(DriverHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts over: all loaded entries are dropped, pageNo goes back to 1 and the history is loaded
     * again.
     */
    @Override
    public void a() {
        activity.detailList.clear();
        activity.pageNo = 1;
        activity.loadHistory();
    }

    /**
     * Advances pageNo and loads again, keeping the entries already in detailList.
     */
    @Override
    public void a(boolean silent) {
        activity.pageNo++;
        activity.loadHistory();
    }
}
