package belnonix.iovpcv.mobile.widget;

/**
 * The photo entry's listener of the {@link AdminBottom} bar (set, never told).
 */
public interface PhotoClickListener {
}
