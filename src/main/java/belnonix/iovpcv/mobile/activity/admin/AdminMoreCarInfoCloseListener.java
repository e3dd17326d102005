package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

/**
 * 关闭更多车辆信息界面事件
 */

class AdminMoreCarInfoCloseListener implements BackListener {
    final AdminMoreCarInfoActivity activity;

    AdminMoreCarInfoCloseListener(AdminMoreCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        // Back only finishes this activity; no result is set for the caller.
        activity.finish();
    }
}
