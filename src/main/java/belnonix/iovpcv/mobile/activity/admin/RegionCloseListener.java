/*
 * Finishes AdminMoreElectFenceRegionActivity when its back control is pressed, through the
 * activity reference stored at construction.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class RegionCloseListener implements BackListener {
    final AdminMoreElectFenceRegionActivity electFenceRegionActivity;

    RegionCloseListener(AdminMoreElectFenceRegionActivity electFenceRegionActivity) {
        this.electFenceRegionActivity = electFenceRegionActivity;
    }

    @Override
    public void onBack() {
        electFenceRegionActivity.finish();
    }
}
