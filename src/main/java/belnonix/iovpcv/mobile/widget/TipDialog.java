/*
 * Extends MessageDialog with a title and one positive button labelled 知道了, whose click goes to the
 * dialog itself because this is passed as the handler.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;

/**
 * Shows a tip under a title with one "知道了" button, which hands the tip to the listener.
 */
public class TipDialog extends MessageDialog {

    public TipDialog(Context context, String title, String message, boolean cancelable,
                     TextInputListener listener) {
        super(context, message, cancelable, listener);
        setTitle(title);
        setButton(BUTTON_POSITIVE, "知道了", this);
    }
}
