/*
 * Both callbacks receive the same message, so one listener can serve several dialogs.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told which button of a {@link ConfirmDialog} closed it; both get the dialog's message.
 */
public interface DialogListener {
    void onConfirm(String message);

    void onCancel(String message);
}
