package belnonix.iovpcv.mobile.activity.admin;

import com.andview.refreshview.k;

/**
 * 告警刷新事件
 */

class AdminAlertRefreshHandler extends k {
    final AdminMessageActivity activity;

    AdminAlertRefreshHandler(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.adminMessages.clear();
        activity.alertPageNo = 1;
        activity.loadAlertList();
    }

    @Override
    public void a(boolean b) {
        activity.alertPageNo += 1;
        activity.loadAlertList();
    }
}
