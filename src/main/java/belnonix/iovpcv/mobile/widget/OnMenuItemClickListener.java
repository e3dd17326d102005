/*
 * The menu passed is the row's own SwipeMenu, the one its creator filled.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told which menu item (index from 0) of which row (position) of a {@link SwipeMenuListView} was tapped.
 */
public interface OnMenuItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
