/*
 * Checks the server's answer to a verification code for ForgetPasswordActivity. A code other than
 * "0" shows the server message, and "0" moves on to submitNewPassword, so the new password is sent
 * only after the code passes.
 */
package belnonix.iovpcv.mobile.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.VerifycodeResult;

import org.xutils.common.Callback;
import org.xutils.x;

class VerifyCodeCheckCallback implements Callback.CommonCallback<String> {
    final ForgetPasswordActivity activity;

    VerifyCodeCheckCallback(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Cancelling shows a fixed toast, while the other forget-password callbacks stay silent on
        // cancel.
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            // An error raised inside these callback methods themselves gets no toast.
            Toast.makeText(x.app(), x.app().getString(R.string.fetch_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        VerifycodeResult result = gson.fromJson(response, VerifycodeResult.class);

        if (!result.getCode().equals("0")) {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            activity.submitNewPassword();
        }
    }
}
