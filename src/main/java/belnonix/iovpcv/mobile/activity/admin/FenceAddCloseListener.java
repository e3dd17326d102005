/*
 * Finishes AdminMoreElectFenceAddActivity when its back control fires, via the activity reference
 * given at construction.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class FenceAddCloseListener implements BackListener {
    final AdminMoreElectFenceAddActivity electFenceAddActivity;

    FenceAddCloseListener(AdminMoreElectFenceAddActivity electFenceAddActivity) {
        this.electFenceAddActivity = electFenceAddActivity;
    }

    @Override
    public void onBack() {
        electFenceAddActivity.finish();
    }
}
