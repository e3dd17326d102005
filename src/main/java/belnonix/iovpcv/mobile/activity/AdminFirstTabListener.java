/*
 * Handles a tap on tab 1 of the admin screen by writing 1 into the activity's shared currentTab
 * field and asking the activity to switch to it.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.MessageClickListener;

class AdminFirstTabListener implements MessageClickListener {

    final AdminActivity activity;

    AdminFirstTabListener(AdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected() {
        // Tapping the tab that is already showing does nothing, so switchTab runs only when the
        // tab really changes.
        if (activity.currentTab != 1) {
            activity.currentTab = 1;
            activity.switchTab(activity.currentTab);
        }
    }
}
