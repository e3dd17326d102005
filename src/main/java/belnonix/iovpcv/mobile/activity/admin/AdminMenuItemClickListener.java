/*
 * Selects one alert category in the menu and reloads that category's alerts from page 1.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.AdapterView;

/**
 * 菜单点击事件
 */
class AdminMenuItemClickListener implements AdapterView.OnItemClickListener {
    final AdminMessageActivity activity;

    AdminMenuItemClickListener(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tapped item gets flag 1, and its new-message text is cleared; every other item
        // gets 0. Example: tapping position 2 of 4 gives flags 0,0,1,0, and menuType is taken from
        // item 2.
        for (int i = 0; i < activity.selectedMenuItems.size(); i++) {
            if (position == i) {
                activity.menuType = activity.selectedMenuItems.get(position).getType();
                activity.selectedMenuItems.get(i).setSeleectflag(1);
                activity.selectedMenuItems.get(i).setNewMessage("");
            } else
                activity.selectedMenuItems.get(i).setSeleectflag(0);
        }
        // Resetting alertPageNo to 1 makes AdminAlertCallback treat the response as the first
        // page.
        activity.adminMessages.clear();
        activity.alertPageNo = 1;
        activity.menuAdapter.notifyDataSetChanged();
        activity.loadAlertList();
    }
}
