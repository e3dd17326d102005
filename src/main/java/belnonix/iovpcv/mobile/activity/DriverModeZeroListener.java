/*
 * Shows tab 0 of DriverActivity when the mode-zero event fires; the check skips switchTab if tab 0
 * is already current, so the tab is not reloaded.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.OnModeZeroListener;

class DriverModeZeroListener implements OnModeZeroListener {
    final DriverActivity activity;

    DriverModeZeroListener(DriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeZero() {
        if (activity.currentTab != 0) {
            activity.currentTab = 0;
            activity.switchTab(activity.currentTab);
        }
    }
}
