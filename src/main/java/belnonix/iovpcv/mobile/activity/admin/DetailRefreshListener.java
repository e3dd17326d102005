package belnonix.iovpcv.mobile.activity.admin;

import com.andview.refreshview.XRefreshView;

/**
 * Pull-to-refresh hooks for the alarm list. loadAlarms reads pageNum, so pageNum is set before
 * each call.
 */
class DetailRefreshListener extends XRefreshView.SimpleXRefreshListener {

    final AdminCarInfoDetailsActivity activity;

    DetailRefreshListener(AdminCarInfoDetailsActivity activity) {
        this.activity = activity;
    }

    // Reload from the first page
    @Override
    public void onRefresh() {
        this.activity.alarms.clear();
        this.activity.pageNum = 1;
        this.activity.loadAlarms();
    }

    // Load the next page
    @Override
    public void onLoadMore(boolean isSilence) {
        // Results are appended to alarms by CarAlarmCallback, so load-more keeps the earlier
        // pages.
        this.activity.pageNum++;
        this.activity.loadAlarms();
    }
}
