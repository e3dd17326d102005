/*
 * Back-button listener for AdminPersonActivity that only finishes the activity, returning to the
 * screen beneath it.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class AdminPersonBackListener implements BackListener {
    final AdminPersonActivity activity;

    AdminPersonBackListener(AdminPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
