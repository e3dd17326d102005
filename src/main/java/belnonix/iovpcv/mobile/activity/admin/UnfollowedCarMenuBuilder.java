/*
 * Builds four swipe-menu buttons for a car row, each 64 dp wide, with a colour resource background
 * and a white title of size 15. The order sets the index CarItemMenuListener receives: 0
 * trajectory, 1 dynamics, 2 stops, 3 the last button. For the last button CarItemMenuListener
 * saves a CarInfo record on tab 0, unless one with the same carId exists. The first three items
 * match FollowedCarMenuBuilder exactly, so indexes 0 to 2 behave the same in either menu.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.graphics.Color;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.widget.SwipeMenu;
import belnonix.iovpcv.mobile.widget.SwipeMenuCreator;
import belnonix.iovpcv.mobile.widget.SwipeMenuItem;

class UnfollowedCarMenuBuilder implements SwipeMenuCreator {

    final AdminCarActivity activity;

    UnfollowedCarMenuBuilder(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Items are created with the application context; widths go through the activity's
        // dipToPx.
        SwipeMenuItem trajectoryItem = new SwipeMenuItem(this.activity.getApplicationContext());
        trajectoryItem.setBackground(R.color.swipe_trajectory);
        trajectoryItem.setWidth(this.activity.dipToPx(64));
        trajectoryItem.setTitle("\u8f68\u8ff9");
        trajectoryItem.setTitleSize(15);
        trajectoryItem.setTitleColor(Color.rgb(255, 255, 255));
        menu.addMenuItem(trajectoryItem);
        SwipeMenuItem dynamicsItem = new SwipeMenuItem(this.activity.getApplicationContext());
        dynamicsItem.setBackground(R.color.swipe_dynamics);
        dynamicsItem.setWidth(this.activity.dipToPx(64));
        dynamicsItem.setTitle("\u8f66\u52a8\u6001");
        dynamicsItem.setTitleSize(15);
        dynamicsItem.setTitleColor(Color.rgb(255, 255, 255));
        menu.addMenuItem(dynamicsItem);
        SwipeMenuItem stopsItem = new SwipeMenuItem(this.activity.getApplicationContext());
        stopsItem.setBackground(R.color.swipe_stops);
        stopsItem.setWidth(this.activity.dipToPx(64));
        stopsItem.setTitle("\u505c\u9760");
        stopsItem.setTitleSize(15);
        stopsItem.setTitleColor(Color.rgb(255, 255, 255));
        menu.addMenuItem(stopsItem);
        // Index 3 uses the swipe_follow colour and the same 64 dp width as the other items.
        SwipeMenuItem followItem = new SwipeMenuItem(this.activity.getApplicationContext());
        followItem.setBackground(R.color.swipe_follow);
        followItem.setWidth(this.activity.dipToPx(64));
        followItem.setTitle("\u5173\u6ce8");
        followItem.setTitleSize(15);
        followItem.setTitleColor(Color.rgb(255, 255, 255));
        menu.addMenuItem(followItem);
    }
}
