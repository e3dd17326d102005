/*
 * Handles the answer to a task status change on DriverHomeActivity. A failure code reloads the
 * driver list and shows the server message. Code "0" switches a waiting task (taskState 0) to the
 * running texts, reloads the list and sets taskState to 1. Request errors only show a network
 * toast.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback;
import org.xutils.x;

class TaskStatusCallback implements Callback.CommonCallback<String> {

    final DriverHomeActivity activity;

    TaskStatusCallback(DriverHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Only request errors show a toast; an error thrown in onSuccess passes silently.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.of_confirm_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String s) {
        Gson gson = new Gson();
        RegiestResult result = gson.fromJson(s, RegiestResult.class);
        String code = result.getCode();
        String message = result.getMessage();
        if (!code.equals("0")) {
            activity.loadDriverList();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else {
            // When taskState is already 1, a successful answer changes nothing here.
            if (activity.taskState == 0) {
                activity.taskStatusText.setText("任务进行中");
                activity.taskButtonText.setText("结束任务");
                activity.loadDriverList();
                activity.taskState = 1;
            }
        }
    }
}
