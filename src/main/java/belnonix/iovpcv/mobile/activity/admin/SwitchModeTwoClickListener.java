/*
 * Opens car status mode 2 through the activity's openCarStatus, the same mode that swipe-menu
 * index 1 selects.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;

class SwitchModeTwoClickListener implements View.OnClickListener {

    final AdminCarActivity activity;

    SwitchModeTwoClickListener(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openCarStatus(2);
    }
}
