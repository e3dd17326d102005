/*
 * Finishes AdminMessageSettingActivity when the back control fires its BackListener callback,
 * closing the message settings screen.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

/**
 * 关闭消息设置界面事件
 */

class AdminMessageSettingCloseListener implements BackListener {
    final AdminMessageSettingActivity activity;

    AdminMessageSettingCloseListener(AdminMessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
