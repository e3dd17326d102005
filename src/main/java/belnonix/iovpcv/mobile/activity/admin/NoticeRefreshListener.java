/*
 * Pages the notice list. Pull-to-refresh empties notices and reloads from page 1. Load-more
 * increments pageNo before loading, and NoticeListCallback appends the result.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.andview.refreshview.XRefreshView;

class NoticeRefreshListener extends XRefreshView.SimpleXRefreshListener {

    final AdminMoreNoticeActivity noticeActivity;

    NoticeRefreshListener(AdminMoreNoticeActivity noticeActivity) {
        this.noticeActivity = noticeActivity;
    }

    @Override
    public void onRefresh() {
        noticeActivity.notices.clear();
        noticeActivity.pageNo = 1;
        noticeActivity.loadNotices();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        noticeActivity.pageNo += 1;
        noticeActivity.loadNotices();
    }
}
