/*
 * Has no title and no cancel listener, so closing it with back while cancelable tells the listener
 * nothing; only the button reaches it. The context goes through ConfirmDialog.host, as in the
 * other dialogs.
 */
package belnonix.iovpcv.mobile.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a message with one OK button, which tells the listener onConfirm.
 */
public class MessageDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final String message;
    private final OnDialogConfirmListener listener;

    public MessageDialog(Context context, String message, boolean cancelable,
                         OnDialogConfirmListener listener) {
        super(ConfirmDialog.host(context));
        this.message = message;
        this.listener = listener;
        setMessage(message);
        setCancelable(cancelable);
        setButton(BUTTON_POSITIVE, "确定", this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener receives the shown message, as ConfirmDialog's listener does.
        listener.onConfirm(message);
    }
}
