/*
 * Opens car status mode 0 through the activity's openCarStatus, the same mode that swipe-menu
 * index 0 selects.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;

class SwitchModeZeroClickListener implements View.OnClickListener {

    final AdminCarActivity activity;

    SwitchModeZeroClickListener(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openCarStatus(0);
    }
}
