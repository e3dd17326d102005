/*
 * Closes AdminMoreElectFenceCarInfoActivity when its back control fires, by calling finish on the
 * activity passed in at construction.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class CarInfoCloseListener implements BackListener {
    final AdminMoreElectFenceCarInfoActivity electFenceCarInfoActivity;

    CarInfoCloseListener(AdminMoreElectFenceCarInfoActivity electFenceCarInfoActivity) {
        this.electFenceCarInfoActivity = electFenceCarInfoActivity;
    }

    @Override
    public void onBack() {
        electFenceCarInfoActivity.finish();
    }
}
