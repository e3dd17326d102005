/*
 * Handles a tap on tab 3 of the admin screen by writing 3 into the activity's currentTab field and
 * asking the activity to switch to it.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.MeClickListener;

class AdminThirdTabListener implements MeClickListener {

    final AdminActivity activity;

    AdminThirdTabListener(AdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected() {
        // Reselecting the current tab is ignored, so the view is not rebuilt.
        if (activity.currentTab != 3) {
            activity.currentTab = 3;
            activity.switchTab(activity.currentTab);
        }
    }
}
