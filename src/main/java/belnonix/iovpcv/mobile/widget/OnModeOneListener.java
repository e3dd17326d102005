package belnonix.iovpcv.mobile.widget;

/**
 * Told when the second tab of the driver's {@link DriverBottom} bar is selected.
 */
public interface OnModeOneListener {
    void onModeOne();
}
