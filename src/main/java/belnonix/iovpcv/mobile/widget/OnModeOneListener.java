/*
 * The default onSelected forwards to onModeOne, so implementers write only onModeOne.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when the second tab of the driver's {@link DriverBottom} bar is selected.
 */
public interface OnModeOneListener extends MessageClickListener {
    void onModeOne();

    default void onSelected() {
        onModeOne();
    }
}
