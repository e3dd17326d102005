/*
 * Routes the inherited onConfirm(String) to onInputChanged, so an implementer writes only
 * onInputChanged and receives the confirmed message there.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when a {@link TipDialog} is acknowledged, with the tip it showed.
 */
public interface TextInputListener extends OnDialogConfirmListener {
    void onInputChanged(String message);

    default void onConfirm(String message) {
        onInputChanged(message);
    }
}
