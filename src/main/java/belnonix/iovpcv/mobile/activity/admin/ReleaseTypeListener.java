/*
 * Maps the release-type toggle to the notice infoType: checked sets "2" and unchecked sets "1".
 * NoticeReleaseSubmitListener then forwards that value as the "InfoType" extra to the preview.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.CompoundButton;

class ReleaseTypeListener implements CompoundButton.OnCheckedChangeListener {

    final AdminMoreNoticeReleaseActivity noticeReleaseActivity;

    ReleaseTypeListener(AdminMoreNoticeReleaseActivity noticeReleaseActivity) {
        this.noticeReleaseActivity = noticeReleaseActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            noticeReleaseActivity.infoType = "2";
        } else {
            noticeReleaseActivity.infoType = "1";
        }
    }
}
