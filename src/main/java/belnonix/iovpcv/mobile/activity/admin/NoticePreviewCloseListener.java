/*
 * Finishes AdminMoreNoticePreviewActivity when its back control is pressed, through the activity
 * reference kept at construction.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class NoticePreviewCloseListener implements BackListener {

    final AdminMoreNoticePreviewActivity noticePreviewActivity;

    NoticePreviewCloseListener(AdminMoreNoticePreviewActivity noticePreviewActivity) {
        this.noticePreviewActivity = noticePreviewActivity;
    }

    @Override
    public void onBack() {
        noticePreviewActivity.finish();
    }
}
