/*
 * Parses the end-task reply into RegiestResult and updates DriverHomeActivity. A failed reply
 * reloads the driver list and toasts the server message. A successful reply resets only a running
 * task, blanking its clock and rebuilding the list.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * Handles the reply to an end-task request made from DriverHomeActivity.
 */
class TaskEndCallback implements CommonCallback<String> {


    final DriverHomeActivity activity;

    TaskEndCallback(DriverHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        RegiestResult endResult = gson.fromJson(result, RegiestResult.class);
        // A non-"0" code reloads the driver list and shows the server message.
        if (!endResult.getCode().equals("0")) {
            // The failure path calls loadDriverList without clearing driverList here first.
            activity.loadDriverList();
            Toast.makeText(activity, endResult.getMessage(), Toast.LENGTH_SHORT).show();

        } else {
            // On success, only taskState 1 is reset. The clock text is blanked, the state drops
            // to 0, and the list is cleared before reloading, so old entries are not kept beside
            // the new ones.
            if (activity.taskState == 1) {
                // A successful reply while taskState holds any value other than 1 changes nothing
                // and shows no message.
                activity.clockText.setText("");
                activity.taskState = 0;
                activity.driverList.clear();
                activity.loadDriverList();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The connection message is shown only for errors raised outside the callback methods
        // themselves.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.connect_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        // Cancellation only toasts a fixed text. taskState and the list are left as they were.
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
    }
}
