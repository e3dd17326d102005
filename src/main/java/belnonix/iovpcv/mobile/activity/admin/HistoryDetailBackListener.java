/*
 * Title-bar back listener that closes the AdminHistoryDetailActivity by calling finish, with no
 * other cleanup and no result set.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

/**
 * 返回按钮点击监听器
 * 处理标题栏返回按钮点击事件，关闭当前Activity
 */
class HistoryDetailBackListener implements BackListener {
    final AdminHistoryDetailActivity activity;

    HistoryDetailBackListener(AdminHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
