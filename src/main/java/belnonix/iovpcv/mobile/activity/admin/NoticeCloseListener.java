/*
 * Finishes AdminMoreNoticeActivity when its back control is pressed, using the stored activity
 * reference.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class NoticeCloseListener implements BackListener {
    final AdminMoreNoticeActivity noticeActivity;

    NoticeCloseListener(AdminMoreNoticeActivity noticeActivity) {
        this.noticeActivity = noticeActivity;
    }

    @Override
    public void onBack() {
        noticeActivity.finish();
    }
}
