/*
 * Handles the reply to a vehicle-use application. The JSON is parsed with Gson and the server's
 * message is shown either way, and code "0" also clears the form. canSubmit is set back to true
 * and the progress dialog is closed when the request ends.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback;
import org.xutils.x;

class UserCarApplyCallback implements Callback.CommonCallback<String> {
    final UserCarApplyActivity activity;

    UserCarApplyCallback(UserCarApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        activity.canSubmit = true;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.text_networkerror), Toast.LENGTH_SHORT).show();
        }
        activity.canSubmit = true;
        activity.progressDialog.dismiss();
    }

    @Override
    public void onFinished() {
        // xUtils calls onFinished after success, error and cancel, so this reset and dismiss cover
        // every outcome; onError repeats them.
        activity.canSubmit = true;
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        RegiestResult result = new Gson().fromJson(response, RegiestResult.class);
        if (!result.getCode().equals("0")) {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            activity.canSubmit = true;
        } else {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            activity.clearInput();
        }
    }
}
