/*
 * The default onSelected forwards to onModeZero, so implementers write only onModeZero.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when the first tab of the driver's {@link DriverBottom} bar is selected.
 */
public interface OnModeZeroListener extends DaliantodayClickListener {
    void onModeZero();

    default void onSelected() {
        onModeZero();
    }
}
