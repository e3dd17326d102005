/*
 * Finishes AdminMoreNoticeReleaseActivity when its back control is pressed, using the activity
 * reference given at construction.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class NoticeReleaseCloseListener implements BackListener {
    final AdminMoreNoticeReleaseActivity noticeReleaseActivity;

    NoticeReleaseCloseListener(AdminMoreNoticeReleaseActivity noticeReleaseActivity) {
        this.noticeReleaseActivity = noticeReleaseActivity;
    }

    @Override
    public void onBack() {
        noticeReleaseActivity.finish();
    }
}
