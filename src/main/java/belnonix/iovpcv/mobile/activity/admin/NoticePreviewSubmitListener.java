/*
 * Guards notice submission from the preview screen against repeats. The first confirm clears
 * canSubmit and starts submitNotice. Later confirms only show a "publishing, please wait" toast
 * until NoticeSubmitCallback sets canSubmit back to true.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.ConfirmClickListener;

class NoticePreviewSubmitListener implements ConfirmClickListener {

    final AdminMoreNoticePreviewActivity noticePreviewActivity;

    NoticePreviewSubmitListener(AdminMoreNoticePreviewActivity noticePreviewActivity) {
        this.noticePreviewActivity = noticePreviewActivity;
    }

    @Override
    public void onConfirm() {
        if (noticePreviewActivity.canSubmit) {
            noticePreviewActivity.canSubmit = false;
            noticePreviewActivity.submitNotice();
        } else {
            Toast.makeText(noticePreviewActivity, "公告发布中，请稍后！", Toast.LENGTH_SHORT).show();
        }
    }
}
