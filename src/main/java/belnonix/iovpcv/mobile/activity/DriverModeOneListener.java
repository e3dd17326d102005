/*
 * Shows tab 1 of DriverActivity when the mode-one event fires; the check skips switchTab if tab 1
 * is already current, so the tab is not reloaded.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.OnModeOneListener;

class DriverModeOneListener implements OnModeOneListener {
    final DriverActivity activity;

    DriverModeOneListener(DriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeOne() {
        if (activity.currentTab != 1) {
            activity.currentTab = 1;
            activity.switchTab(activity.currentTab);
        }
    }
}
