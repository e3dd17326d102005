/*
 * Handles the send-verification-code response for ForgetPasswordActivity by turning the parsed
 * VerifycodeResult into a toast. It shows a parse failure, the server message for a code other
 * than "0", or a sent or failed notice chosen by data.result.
 */
package belnonix.iovpcv.mobile.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.VerifycodeResult;

import org.xutils.common.Callback;
import org.xutils.x;

class SendVerifyCodeCallback implements Callback.CommonCallback<String> {
    final ForgetPasswordActivity activity;

    SendVerifyCodeCallback(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only failures outside these callback methods get the generic fetch-failed toast.
        if (!isOnCallback) {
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

        // Gson returns null for an empty response body, and this branch reports that case as a
        // parse failure.
        if (result == null) {
            Toast.makeText(activity, "数据解析失败！", Toast.LENGTH_SHORT).show();
        } else if (!result.getCode().equals("0")) {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // A data.result of "1" shows the success notice and "0" shows the failure notice; any
            // other value shows nothing.
            if (result.getData().getResult().equals("1")) {
                Toast.makeText(activity, "短信验证码发送成功！", Toast.LENGTH_SHORT).show();
            } else if (result.getData().getResult().equals("0")) {
                Toast.makeText(activity, "短信验证码发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
