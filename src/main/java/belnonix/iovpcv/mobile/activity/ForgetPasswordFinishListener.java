/*
 * Closes the ForgetPasswordActivity it was given when the widget's back event fires, by calling
 * finish on it.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.BackListener;

class ForgetPasswordFinishListener implements BackListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordFinishListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
