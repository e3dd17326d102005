/*
 * Receives the dialog's message, so one listener can tell dialogs apart.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when the only button of a {@link MessageDialog} is tapped.
 */
public interface OnDialogConfirmListener {
    void onConfirm(String message);
}
