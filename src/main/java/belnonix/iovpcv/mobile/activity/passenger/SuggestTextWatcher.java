/*
 * Keeps the feedback input within 200 characters and tracks whether it may be sent. Each change
 * recolors the send button and sets activity.ready from whether the field is empty. Longer text is
 * cut back to its first 200 characters, with the cursor kept in range.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

import belnonix.iovpcv.mobile.R;

/**
 * 输入内容文本变化事件监听
 */
class SuggestTextWatcher implements TextWatcher {
    final SuggestActivity activity;

    SuggestTextWatcher(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = activity.contentInput.getText();
        int len = editable.length();
        if (len > 0) {
            activity.sendButton.setBackgroundResource(R.drawable.post_btn);
            activity.ready = true;
        } else {
            activity.sendButton.setBackgroundResource(R.drawable.post_btn_grey);
            activity.ready = false;
        }

        // The limit counts Java chars. setText re-enters onTextChanged, and that nested call sees
        // exactly 200 chars, so it only marks the input ready and cuts nothing.
        if (len > 200) {
            Toast.makeText(activity, "意见反馈不能超过200汉字！", Toast.LENGTH_SHORT).show();
            // The cursor end is read before setText replaces the text. Example: pasting up to 205
            // chars with the cursor at 205 leaves 200 chars, so the cursor is clamped to 200.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, 200);
            activity.contentInput.setText(newStr);
            editable = activity.contentInput.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
