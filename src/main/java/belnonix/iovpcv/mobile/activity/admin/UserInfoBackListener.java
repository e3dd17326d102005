/*
 * Title-bar back listener that closes the AdminCarUserInfoActivity by calling finish when back is
 * pressed.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

/**
 * 返回按钮点击监听器
 * 处理标题栏返回按钮点击事件，关闭当前Activity
 */
class UserInfoBackListener implements BackListener {
    final AdminCarUserInfoActivity activity;

    UserInfoBackListener(AdminCarUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
