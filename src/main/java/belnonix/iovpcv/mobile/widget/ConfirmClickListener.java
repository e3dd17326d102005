/*
 * One no-argument callback; the title bar reports only that its right button was tapped.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when the right-hand button of a {@link TitleAndBack} is tapped.
 */
public interface ConfirmClickListener {
    void onConfirm();
}
