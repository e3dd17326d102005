/*
 * Handles the reply to AdminCarSendInfoActivity's dispatch submit. The JSON is parsed into
 * RegiestResult with Gson and its message toasted. The activity's dispatchIdle flag is reopened in
 * onFinished so that another dispatch can be sent.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Handles the dispatch submit response. Only a success closes the screen.
 */
class DispatchSubmitCallback implements Callback.CommonCallback<String> {

    final AdminCarSendInfoActivity activity;

    DispatchSubmitCallback(AdminCarSendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        // Cancellation only toasts a fixed text, and the screen stays open.
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        if (!isOnCallback) {
            // Errors thrown inside this callback's own methods show no toast.
            Toast.makeText(x.app(), x.app().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
        // dispatchIdle is set true in onFinished, so it is restored after success, error or
        // cancellation.
        this.activity.dispatchIdle = true;
    }

    @Override
    public void onSuccess(String s) {
        RegiestResult result = new Gson().fromJson(s, RegiestResult.class);
        if (result.getCode().equals("0")) {
            // Both outcomes toast the server's message, but only code "0" finishes the activity.
            Toast.makeText(this.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            this.activity.finish();
            return;
        }
        Toast.makeText(this.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
