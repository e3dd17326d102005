/*
 * Shows tab 2 of DriverActivity when the mode-two event fires; the check skips switchTab if tab 2
 * is already current, so the tab is not reloaded.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.OnModeTwoListener;

class DriverModeTwoListener implements OnModeTwoListener {
    final DriverActivity activity;

    DriverModeTwoListener(DriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeTwo() {
        if (activity.currentTab != 2) {
            activity.currentTab = 2;
            activity.switchTab(activity.currentTab);
        }
    }
}
