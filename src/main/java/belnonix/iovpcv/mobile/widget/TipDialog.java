package belnonix.iovpcv.mobile.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a tip with one "知道了" button, which hands the tip to the listener.
 */
public class TipDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final String message;
    private final TextInputListener listener;

    public TipDialog(Context context, String title, String message, boolean cancelable,
                     TextInputListener listener) {
        super(ConfirmDialog.host(context));
        this.message = message;
        this.listener = listener;
        setTitle(title);
        setMessage(message);
        setCancelable(cancelable);
        setButton(BUTTON_POSITIVE, "知道了", this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onInputChanged(message);
    }
}
