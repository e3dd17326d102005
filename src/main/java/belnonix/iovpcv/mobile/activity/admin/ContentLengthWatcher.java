/*
 * Caps the notice body in the release screen's contentEdit at 1200 characters. On each change it
 * reads the whole field. When the text is longer, it shows a warning toast, writes back the first
 * 1200 characters and restores the cursor, clamped to the new end.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

class ContentLengthWatcher implements TextWatcher {
    final AdminMoreNoticeReleaseActivity noticeReleaseActivity;

    ContentLengthWatcher(AdminMoreNoticeReleaseActivity noticeReleaseActivity) {
        this.noticeReleaseActivity = noticeReleaseActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = noticeReleaseActivity.contentEdit.getText();
        // The length is read from the field itself rather than from s. Example: a paste that
        // brings a 1000-character text to 1500 is cut back to 1200.
        int len = editable.length();

        if (len > 1200) {
            Toast.makeText(noticeReleaseActivity, "公告内容不能超过1200汉字！", Toast.LENGTH_SHORT).show();
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            // 截取新字符串
            String newStr = str.substring(0, 1200);
            // setText calls this watcher again, but the new length is exactly 1200, so the
            // truncation branch is not taken a second time.
            noticeReleaseActivity.contentEdit.setText(newStr);
            editable = noticeReleaseActivity.contentEdit.getText();

            // 新字符串的长度
            int newLen = editable.length();
            // 旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            // 设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
