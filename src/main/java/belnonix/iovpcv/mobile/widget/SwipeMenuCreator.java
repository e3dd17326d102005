/*
 * Called once for each new row view, with an empty menu to fill.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Fills the menu that a {@link SwipeMenuListView} row shows when swiped open.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
