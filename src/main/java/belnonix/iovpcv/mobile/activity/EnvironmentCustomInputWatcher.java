/*
 * Shows the clear button, and the label that goes with it, only while the custom address box holds
 * text. It reads and sets views that EnvironmentActivity holds.
 */
package belnonix.iovpcv.mobile.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import belnonix.iovpcv.mobile.R;

/**
 * 自定义地址输入监听器：有内容时显示清除按钮，清空后隐藏。
 */
class EnvironmentCustomInputWatcher implements TextWatcher {
    final EnvironmentActivity activity;

    EnvironmentCustomInputWatcher(EnvironmentActivity environmentActivity) {
        this.activity = environmentActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        // The label copies the visibility just given to the button, so this call must come after
        // the one above. The two then always show or hide together.
        activity.findViewById(R.id.button_clear_label).setVisibility(activity.clearButton.getVisibility());
    }
}
