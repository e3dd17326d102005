/*
 * Constant integer IDs for three dimension resources, each field holding an ID rather than a
 * measurement.
 */
package android.support.v7.recyclerview;

public final class R$dimen {
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230799;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131230800;
	public static final int item_touch_helper_swipe_escape_velocity = 2131230801;
}
