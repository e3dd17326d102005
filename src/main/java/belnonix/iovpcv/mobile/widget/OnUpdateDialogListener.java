package belnonix.iovpcv.mobile.widget;

/**
 * Told which button of a {@link ConfirmDialog2} (the update prompt) closed it.
 */
public interface OnUpdateDialogListener extends DialogListener {
}
