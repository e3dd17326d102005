package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.OnModeOneListener;

class DriverModeOneListener implements OnModeOneListener {
    final DriverActivity activity;

    DriverModeOneListener(DriverActivity DriverActivity) {
        activity = DriverActivity;
    }

    @Override
    public void onModeOne() {
        if (activity.currentTab != 1) {
            activity.currentTab = 1;
            activity.switchTab(activity.currentTab);
        }
    }
}
