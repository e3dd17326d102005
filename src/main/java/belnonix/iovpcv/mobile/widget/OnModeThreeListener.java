/*
 * The default onSelected forwards to onModeThree, so implementers write only onModeThree.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when the fourth tab of the driver's {@link DriverBottom} bar is selected.
 */
public interface OnModeThreeListener extends MeClickListener {
    void onModeThree();

    default void onSelected() {
        onModeThree();
    }
}
