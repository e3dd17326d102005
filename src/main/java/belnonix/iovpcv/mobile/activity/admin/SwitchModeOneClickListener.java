/*
 * Opens car status mode 1 through the activity's openCarStatus, the same mode that swipe-menu
 * index 2 selects.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;

class SwitchModeOneClickListener implements View.OnClickListener {

    final AdminCarActivity activity;

    SwitchModeOneClickListener(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openCarStatus(1);
    }
}
