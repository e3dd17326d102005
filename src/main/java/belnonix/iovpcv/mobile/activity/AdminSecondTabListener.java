/*
 * Handles a tap on tab 2 of the admin screen by writing 2 into the activity's shared currentTab
 * field and asking the activity to switch to it.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.CommunityClickListener;

class AdminSecondTabListener implements CommunityClickListener {

    final AdminActivity activity;

    AdminSecondTabListener(AdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected() {
        // A tap on the tab already in view is ignored, so switchTab runs only on a real change.
        if (activity.currentTab != 2) {
            activity.currentTab = 2;
            activity.switchTab(activity.currentTab);
        }
    }
}
