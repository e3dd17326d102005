package belnonix.iovpcv.mobile.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The update prompt: "更新" tells the listener onConfirm, "取消" (or back, when cancelable) onCancel.
 * A forced update passes false twice, so only the buttons close it.
 */
public class ConfirmDialog2 extends AlertDialog implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener {

    private final String message;
    private final OnUpdateDialogListener listener;

    public ConfirmDialog2(Context context, String title, String message, boolean cancelable,
                          boolean canceledOnTouchOutside, OnUpdateDialogListener listener) {
        super(ConfirmDialog.host(context));
        this.message = message;
        this.listener = listener;
        setTitle(title);
        setMessage(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setButton(BUTTON_POSITIVE, "更新", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
        setOnCancelListener(this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            listener.onConfirm(message);
        } else {
            listener.onCancel(message);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onCancel(message);
    }
}
