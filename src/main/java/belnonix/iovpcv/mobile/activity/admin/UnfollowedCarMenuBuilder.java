package belnonix.iovpcv.mobile.activity.admin;

import android.graphics.Color;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.widget.SwipeMenu;
import belnonix.iovpcv.mobile.widget.SwipeMenuCreator;
import belnonix.iovpcv.mobile.widget.SwipeMenuItem;

/**
 * This is the swipe menu for cars not yet followed. Its first three items match the followed menu,
 * and only index 3 differs: CarItemMenuListener saves the car as followed from there.
 */
class UnfollowedCarMenuBuilder implements SwipeMenuCreator {

    final AdminCarActivity activity;

    UnfollowedCarMenuBuilder(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Keep this item order. Menu positions 0 to 3 are what CarItemMenuListener dispatches on.
        SwipeMenuItem openItem = new SwipeMenuItem(this.activity.getApplicationContext());
        openItem.setBackground(R.color.swipe_trajectory);
        openItem.setWidth(this.activity.dipToPx(64));
        openItem.setTitle("\u8f68\u8ff9");
        openItem.setTitleSize(15);
        openItem.setTitleColor(Color.rgb(255, 255, 255));
        menu.addMenuItem(openItem);
        SwipeMenuItem sendItem = new SwipeMenuItem(this.activity.getApplicationContext());
        sendItem.setBackground(R.color.swipe_dynamics);
        sendItem.setWidth(this.activity.dipToPx(64));
        sendItem.setTitle("\u8f66\u52a8\u6001");
        sendItem.setTitleSize(15);
        sendItem.setTitleColor(Color.rgb(255, 255, 255));
        menu.addMenuItem(sendItem);
        SwipeMenuItem stopsItem = new SwipeMenuItem(this.activity.getApplicationContext());
        stopsItem.setBackground(R.color.swipe_stops);
        stopsItem.setWidth(this.activity.dipToPx(64));
        stopsItem.setTitle("\u505c\u9760");
        stopsItem.setTitleSize(15);
        stopsItem.setTitleColor(Color.rgb(255, 255, 255));
        menu.addMenuItem(stopsItem);
        SwipeMenuItem followItem = new SwipeMenuItem(this.activity.getApplicationContext());
        followItem.setBackground(R.color.swipe_follow);
        followItem.setWidth(this.activity.dipToPx(64));
        followItem.setTitle("\u5173\u6ce8");
        followItem.setTitleSize(15);
        followItem.setTitleColor(Color.rgb(255, 255, 255));
        menu.addMenuItem(followItem);
    }
}
