/*
 * Caps the notice title in titleEdit at 80 characters. Each change rereads the whole field. When
 * the text is longer, it shows a warning toast, writes back the first 80 characters, and puts the
 * cursor where it was, or at the new end if the old position is past it.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

class TitleLengthWatcher implements TextWatcher {
    final AdminMoreNoticeReleaseActivity noticeReleaseActivity;

    TitleLengthWatcher(AdminMoreNoticeReleaseActivity noticeReleaseActivity) {
        this.noticeReleaseActivity = noticeReleaseActivity;
    }

    /**
     * 编辑框的内容改变之前的回调方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * 编辑框的内容正在改变时的回调方法 >>>用户每输入一个字符或删除一个字符都会触发该方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        Editable editable = noticeReleaseActivity.titleEdit.getText();
        // The length counts Java chars and is read from the field directly rather than through s.
        int len = editable.length();

        if (len > 80) {
            Toast.makeText(noticeReleaseActivity, "标题不能超过80个汉字！", Toast.LENGTH_SHORT).show();
            // Example: a paste at the end leaves the cursor at 95, and after truncation to 80 it
            // is clamped to 80; a cursor at 40 stays at 40.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            // 截取新字符串
            String newStr = str.substring(0, 80);
            // setText calls this method again, but the length is then exactly 80, so nothing more
            // is cut.
            noticeReleaseActivity.titleEdit.setText(newStr);
            editable = noticeReleaseActivity.titleEdit.getText();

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

    /**
     * 编辑框的内容改变以后的回调方法
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
