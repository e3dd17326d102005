/*
 * Finishes AdminMoreNoticeDetailActivity when its back control is pressed, using the activity
 * reference kept at construction.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class NoticeDetailCloseListener implements BackListener {
    final AdminMoreNoticeDetailActivity noticeDetailActivity;

    NoticeDetailCloseListener(AdminMoreNoticeDetailActivity noticeDetailActivity) {
        this.noticeDetailActivity = noticeDetailActivity;
    }

    @Override
    public void onBack() {
        noticeDetailActivity.finish();
    }
}
