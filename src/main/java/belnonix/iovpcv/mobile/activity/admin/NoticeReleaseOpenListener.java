/*
 * Opens AdminMoreNoticeReleaseActivity from the notice list screen when its confirm action fires;
 * no extras are added, so the release screen receives no data from here.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.content.Intent;

import belnonix.iovpcv.mobile.widget.ConfirmClickListener;

class NoticeReleaseOpenListener implements ConfirmClickListener {
    final AdminMoreNoticeActivity noticeActivity;

    NoticeReleaseOpenListener(AdminMoreNoticeActivity noticeActivity) {
        this.noticeActivity = noticeActivity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(noticeActivity, AdminMoreNoticeReleaseActivity.class);
        noticeActivity.startActivity(intent);
    }
}
