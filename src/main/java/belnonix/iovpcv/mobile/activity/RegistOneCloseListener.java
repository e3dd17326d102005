/*
 * Back-button handler for registration step one that simply finishes that activity.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.BackListener;

/**
 * 注册-1页关闭按钮点击监听器
 */
class RegistOneCloseListener implements BackListener {

    final RegistOneActivity activity;

    RegistOneCloseListener(RegistOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
