/*
 * Validates the notice release form and moves on to the preview. It copies the title and content
 * from the edit fields into the activity. It stops at the first empty value among title, content
 * and target organisation, showing a matching toast. Otherwise it opens
 * AdminMoreNoticePreviewActivity with all four values as extras. Nothing is sent to the server
 * here; submission happens from the preview screen.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.content.Intent;
import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.ConfirmClickListener;

class NoticeReleaseSubmitListener implements ConfirmClickListener {
    final AdminMoreNoticeReleaseActivity noticeReleaseActivity;

    NoticeReleaseSubmitListener(AdminMoreNoticeReleaseActivity noticeReleaseActivity) {
        this.noticeReleaseActivity = noticeReleaseActivity;
    }

    @Override
    public void onConfirm() {
        // title holds the title text here and is sent as the TITLE extra.
        noticeReleaseActivity.title = noticeReleaseActivity.titleEdit.getText().toString();
        // content is kept on the activity as well, so it holds the text from the last confirm.
        noticeReleaseActivity.content = noticeReleaseActivity.contentEdit.getText().toString();

        if (noticeReleaseActivity.title == null || noticeReleaseActivity.title.length() <= 0) {
            Toast.makeText(noticeReleaseActivity, "请输入标题！", Toast.LENGTH_LONG).show();
            return;
        }

        if (noticeReleaseActivity.content == null || noticeReleaseActivity.content.length() <= 0) {
            Toast.makeText(noticeReleaseActivity, "请输入公告内容！", Toast.LENGTH_LONG).show();
            return;
        }

        // toOrgId is not read from a field here; it must already be set on the activity, and an
        // empty value blocks the preview.
        if (noticeReleaseActivity.toOrgId == null || noticeReleaseActivity.toOrgId.length() <= 0) {
            Toast.makeText(noticeReleaseActivity, "请选择发布对象！", Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("TITLE", noticeReleaseActivity.title);
        intent.putExtra("CONTENT", noticeReleaseActivity.content);
        intent.putExtra("ToOrgId", noticeReleaseActivity.toOrgId);
        // infoType carries the value ReleaseTypeListener assigns: "2" when its button is checked
        // and "1" otherwise.
        intent.putExtra("InfoType", noticeReleaseActivity.infoType);
        intent.setClass(noticeReleaseActivity, AdminMoreNoticePreviewActivity.class);
        noticeReleaseActivity.startActivity(intent);
    }
}
