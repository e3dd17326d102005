/*
 * Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left empty.
 */
package belnonix.iovpcv.mobile.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Cuts the text of an EditText back to at most max characters, keeping the cursor at the end.
 */
public class LengthLimitWatcher implements TextWatcher {

    private final int max;
    private final EditText editText;

    public LengthLimitWatcher(int max, EditText editText) {
        this.max = max;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > max) {
            // setText fires this watcher again, but the text then has exactly max characters and
            // passes untouched. E.g. max 10 and a 12-character paste keeps the first 10
            // characters, with the cursor after them.
            editText.setText(s.subSequence(0, max));
            editText.setSelection(max);
        }
    }
}
