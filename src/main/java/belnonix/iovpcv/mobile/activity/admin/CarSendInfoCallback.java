/*
 * Handles a confirm dialog on the send-info screen. Confirm submits the dispatch only while
 * dispatchIdle is true; otherwise it toasts that a submission is in progress. Cancel does nothing.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.DialogListener;

import org.xutils.x;

class CarSendInfoCallback implements DialogListener {
    final AdminCarSendInfoActivity activity;

    CarSendInfoCallback(AdminCarSendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String s) {
        // When dispatchIdle is false, a repeated confirm only shows the toast, so submitDispatch
        // is not called again.
        if (activity.dispatchIdle) {
            activity.submitDispatch();
        } else {
            Toast.makeText(x.app(), "提交中，请稍后！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(String s) {
    }
}
