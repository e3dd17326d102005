package belnonix.iovpcv.mobile.activity.admin;

import com.andview.refreshview.k;

/**
 * 消息刷新事件
 */

class AdminMessageRefreshHandler extends k {
    final AdminMessageActivity activity;

    AdminMessageRefreshHandler(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.messages.clear();
        activity.noticePageNo = 1;
        activity.loadNoticeList();
    }

    @Override
    public void a(boolean b) {
        activity.noticePageNo += 1;
        activity.loadNoticeList();
    }
}
