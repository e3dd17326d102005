/*
 * Reuses ConfirmDialog's routing and adds only the outside-touch flag and a new positive label.
 * Setting BUTTON_POSITIVE again replaces the label and keeps this dialog as its listener.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;

/**
 * The update prompt: a {@link ConfirmDialog} whose OK button reads "更新". A forced update passes
 * false twice, so only the buttons close it.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public ConfirmDialog2(Context context, String title, String message, boolean cancelable,
                          boolean canceledOnTouchOutside, OnUpdateDialogListener listener) {
        super(context, title, message, cancelable, listener);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setButton(BUTTON_POSITIVE, "更新", this);
    }
}
