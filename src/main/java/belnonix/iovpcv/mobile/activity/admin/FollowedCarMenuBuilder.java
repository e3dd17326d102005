/*
 * Builds four swipe-menu buttons for a car row. Each button has a colour resource background and a
 * white title of size 15, and they are added in a fixed order. That order sets the index
 * CarItemMenuListener receives: 0 trajectory, 1 dynamics, 2 stops, 3 the last button.
 * CarItemMenuListener treats index 3 as a save on tab 0 and a delete on other tabs. Widths are
 * given in dp and converted with the activity's dipToPx.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.graphics.Color;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.widget.SwipeMenu;
import belnonix.iovpcv.mobile.widget.SwipeMenuCreator;
import belnonix.iovpcv.mobile.widget.SwipeMenuItem;

class FollowedCarMenuBuilder implements SwipeMenuCreator {

    final AdminCarActivity activity;

    FollowedCarMenuBuilder(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Each item is created with the application context, not the activity.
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
        // Index 3: CarItemMenuListener deletes the car's stored record when this is pressed on a
        // tab other than 0.
        SwipeMenuItem unfollowItem = new SwipeMenuItem(this.activity.getApplicationContext());
        unfollowItem.setBackground(R.color.swipe_unfollow);
        // This button is 85 dp wide, against 64 dp for the other three.
        unfollowItem.setWidth(this.activity.dipToPx(85));
        unfollowItem.setTitle("\u53d6\u6d88\u5173\u6ce8");
        unfollowItem.setTitleSize(15);
        unfollowItem.setTitleColor(Color.rgb(255, 255, 255));
        menu.addMenuItem(unfollowItem);
    }
}
