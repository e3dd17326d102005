/*
 * Routes every way of closing into one DialogListener: the dialog is its own button listener and
 * cancel listener. Both answers carry back the message it showed, so one receiver can tell which
 * prompt replied. ActionSheetBuilder and MessageDialog reuse host for the same window rule.
 */
package belnonix.iovpcv.mobile.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A yes/no dialog: OK tells the listener onConfirm, the cancel button (or back, when cancelable)
 * tells it onCancel. Both pass the dialog's message.
 */
public class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener {

    private final String message;
    private final DialogListener listener;

    public ConfirmDialog(Context context, String title, String message, boolean cancelable,
                         DialogListener listener) {
        // host is applied before AlertDialog's constructor receives the context.
        super(host(context));
        this.message = message;
        this.listener = listener;
        setTitle(title);
        setMessage(message);
        setCancelable(cancelable);
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
        setOnCancelListener(this);
    }

    /**
     * A tab's activity inside an ActivityGroup has no window of its own to hang a dialog on, so
     * its dialogs go on the group's window.
     */
    static Context host(Context context) {
        // Only one parent level is followed. A context that isn't an Activity, or an activity
        // without a parent, comes back unchanged.
        if (context instanceof Activity && ((Activity) context).getParent() != null) {
            return ((Activity) context).getParent();
        }
        return context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button other than the positive one counts as a cancel.
        if (which == BUTTON_POSITIVE) {
            listener.onConfirm(message);
        } else {
            listener.onCancel(message);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the dialog is cancelled, e.g. by back while cancelable, so that path also
        // answers onCancel.
        listener.onCancel(message);
    }
}
