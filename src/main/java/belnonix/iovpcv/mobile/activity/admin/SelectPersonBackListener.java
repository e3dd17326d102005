/*
 * Back-button listener for AdminSelectPersonInfoActivity; it only calls finish, so no result
 * intent is set here.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class SelectPersonBackListener implements BackListener {
    final AdminSelectPersonInfoActivity activity;

    SelectPersonBackListener(AdminSelectPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
