/*
 * Handles taps on AdminMoreNoticeActivity's notice list. It starts AdminMoreNoticeDetailActivity
 * with the tapped notice's id under the "infoId" extra.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen of the tapped notice.
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final AdminMoreNoticeActivity noticeActivity;

    NoticeItemClickListener(AdminMoreNoticeActivity noticeActivity) {
        this.noticeActivity = noticeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes notices directly, so the list must show notices in the same order and
        // have no header rows.
        intent.putExtra("infoId", noticeActivity.notices.get(position).getInfoId());
        intent.setClass(noticeActivity, AdminMoreNoticeDetailActivity.class);
        noticeActivity.startActivity(intent);
    }
}
