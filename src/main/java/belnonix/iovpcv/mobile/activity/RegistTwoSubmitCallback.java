/*
 * Handles the final registration reply. On code "0" it shows the server's message and stores the
 * phone number in LoginActivity's static accountName. It then finishes both registration screens
 * and opens the login screen. On any other code it shows either a fixed message or the server's
 * message, and a network error not flagged as raised in a callback shows a fetch-failed toast.
 */
package belnonix.iovpcv.mobile.activity;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback;
import org.xutils.x;

class RegistTwoSubmitCallback implements Callback.CommonCallback<String> {

    final RegistTwoActivity activity;

    RegistTwoSubmitCallback(RegistTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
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
        RegiestResult result = gson.fromJson(response, RegiestResult.class);
        if (!result.getCode().equals("0")) {
            if (result.getMessage().equals("20007")){
                Toast.makeText(activity, "对不起，您输入的机构编码不存在!", Toast.LENGTH_SHORT).show();

            }else{
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            // The phone number is placed in LoginActivity's static field before that activity is
            // started.
            LoginActivity.accountName = activity.phone;
            // Step one is still open beneath this screen, because its submit callback did not
            // finish it, so it is closed through its static reference.
            RegistOneActivity.currentActivity.finish();
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
            // This screen finishes last, so after success the login screen remains and neither
            // registration step does.
            activity.finish();

        }
    }
}
