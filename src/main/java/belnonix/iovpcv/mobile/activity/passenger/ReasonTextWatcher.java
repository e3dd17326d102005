/*
 * Tracks the reason box on every change. Any text enables submitting and switches the button to
 * its active background, and empty text disables it again. Text over 30 characters is cut back to
 * 30 with a toast.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

import belnonix.iovpcv.mobile.R;

class ReasonTextWatcher implements TextWatcher {

	final UserCarApplyReasonActivity activity;
	
	ReasonTextWatcher(UserCarApplyReasonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable editable = activity.reasonInput.getText();
		int len = editable.length();

		// canSubmit and the button background are both set from the current length, so they always
		// agree after a change.
		if (len > 0) {
			activity.submitButton.setBackgroundResource(R.drawable.button_bg);
			activity.canSubmit = true;
		} else {
			activity.submitButton.setBackgroundResource(R.drawable.button_bg_disabled);
			activity.canSubmit = false;
		}
		// Example: pasting 35 characters with the cursor at 35 leaves the first 30 and the cursor
		// at 30; the setText re-enters this watcher, which then sees 30 and only keeps submit
		// enabled.
		if (len > 30) {
			Toast toast = Toast.makeText(activity, "用车事由不能超过30汉字！", Toast.LENGTH_SHORT);
			toast.show();

			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			// 新字符串
			String newStr = str.substring(0, 30);
			activity.reasonInput.setText(newStr);
			editable = activity.reasonInput.getText();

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

}
