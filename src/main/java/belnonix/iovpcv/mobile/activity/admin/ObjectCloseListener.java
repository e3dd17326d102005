/*
 * Finishes AdminMoreNoticeReleaseObjectActivity when its back control is pressed, using the
 * activity reference kept at construction.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class ObjectCloseListener implements BackListener {
    final AdminMoreNoticeReleaseObjectActivity noticeReleaseObjectActivity;

    ObjectCloseListener(AdminMoreNoticeReleaseObjectActivity noticeReleaseObjectActivity) {
        this.noticeReleaseObjectActivity = noticeReleaseObjectActivity;
    }

    @Override
    public void onBack() {
        noticeReleaseObjectActivity.finish();
    }
}
