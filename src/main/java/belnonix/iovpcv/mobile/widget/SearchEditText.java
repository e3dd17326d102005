/*
 * Both settings are made after super has applied the layout attributes, so they replace any
 * attribute values for them. Single line also means Enter doesn't add a new line.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * A one-line search box: the keyboard's action key reads "search".
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
