/*
 * items is package-visible so SwipeMenuListView can read it and build one button per item, in
 * order.
 */
package belnonix.iovpcv.mobile.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's swipe menu, left to right, as a {@link SwipeMenuCreator} adds them.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
