/*
 * Handles the reply to a feedback submission. The JSON is parsed with Gson. A code of "0" thanks
 * the user and closes the screen. Any other code shows the server's message and keeps the screen
 * and its text open.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback;
import org.xutils.x;

class SuggestSubmitCallback implements Callback.CommonCallback<String> {
    final SuggestActivity activity;

    SuggestSubmitCallback(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // isOnCallback is true when the exception came out of this callback's own onSuccess, so
        // only failures of the request itself show the network-error text.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.text_networkerror), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String response) {
        RegiestResult result = new Gson().fromJson(response, RegiestResult.class);
        if (!result.getCode().equals("0")) {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "您的意见已提交！", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
