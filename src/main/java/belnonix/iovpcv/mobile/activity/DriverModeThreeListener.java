/*
 * Shows tab 3 of DriverActivity when the mode-three event fires; the check skips switchTab if tab
 * 3 is already current, so the tab is not reloaded.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.OnModeThreeListener;

class DriverModeThreeListener implements OnModeThreeListener {
    final DriverActivity activity;

    DriverModeThreeListener(DriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeThree() {
        if (activity.currentTab != 3) {
            activity.currentTab = 3;
            activity.switchTab(activity.currentTab);
        }
    }
}
