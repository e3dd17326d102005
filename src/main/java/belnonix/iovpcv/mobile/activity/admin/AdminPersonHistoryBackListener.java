/*
 * Closes AdminPersonHistoryActivity when its back control fires, by calling finish on the activity
 * passed in at construction.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class AdminPersonHistoryBackListener implements BackListener {
    final AdminPersonHistoryActivity activity;

    AdminPersonHistoryBackListener(AdminPersonHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
