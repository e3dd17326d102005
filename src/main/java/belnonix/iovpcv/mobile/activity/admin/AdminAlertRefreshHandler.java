/*
 * Maps gestures on the alert list to paging. Refresh clears adminMessages and restarts at page 1.
 * Load-more moves alertPageNo forward by one. Both then call loadAlertList.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.andview.refreshview.XRefreshView;

/**
 * 告警刷新事件
 */

class AdminAlertRefreshHandler extends XRefreshView.SimpleXRefreshListener {
    final AdminMessageActivity activity;

    AdminAlertRefreshHandler(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.adminMessages.clear();
        activity.alertPageNo = 1;
        activity.loadAlertList();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        activity.alertPageNo += 1;
        activity.loadAlertList();
    }
}
