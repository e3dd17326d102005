package belnonix.iovpcv.mobile.widget;

/**
 * Told when the photo entry of the {@link AdminBottom} bar is selected.
 */
public interface PhotoClickListener {
    void onSelected();
}
