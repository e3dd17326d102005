/*
 * Closes AdminCarSendInfoActivity when onBack fires, by calling finish on the activity passed to
 * the constructor.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class FinishCallback implements BackListener {

    final AdminCarSendInfoActivity activity;

    FinishCallback(AdminCarSendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        this.activity.finish();
    }
}
