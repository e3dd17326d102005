/*
 * Maps gestures on the notice list to paging. Refresh clears messages and restarts noticePageNo at
 * 1. Load-more moves it forward by one. Both then call loadNoticeList.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.andview.refreshview.XRefreshView;

/**
 * 消息刷新事件
 */

class AdminMessageRefreshHandler extends XRefreshView.SimpleXRefreshListener {
    final AdminMessageActivity activity;

    AdminMessageRefreshHandler(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.messages.clear();
        activity.noticePageNo = 1;
        activity.loadNoticeList();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        activity.noticePageNo += 1;
        activity.loadNoticeList();
    }
}
