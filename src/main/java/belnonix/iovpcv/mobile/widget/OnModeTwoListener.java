/*
 * The default onSelected forwards to onModeTwo, so implementers write only onModeTwo.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when the third tab of the driver's {@link DriverBottom} bar is selected.
 */
public interface OnModeTwoListener extends CommunityClickListener {
    void onModeTwo();

    default void onSelected() {
        onModeTwo();
    }
}
