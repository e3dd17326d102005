/*
 * Finishes AdminMoreElectFenceActivity when its back control is pressed, using the activity
 * reference stored at construction.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class ElectFenceCloseListener implements BackListener {
    final AdminMoreElectFenceActivity electFenceActivity;

    ElectFenceCloseListener(AdminMoreElectFenceActivity electFenceActivity) {
        this.electFenceActivity = electFenceActivity;
    }

    @Override
    public void onBack() {
        electFenceActivity.finish();
    }
}
