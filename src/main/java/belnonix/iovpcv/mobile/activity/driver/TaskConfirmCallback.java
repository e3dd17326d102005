/*
 * Handles the server's answer to a task confirmation for DriverHomeActivity. A failure code shows
 * the server message and reloads the driver list. Code "0" opens DriverTaskActivity for
 * activity.applyId, the id that HomeItemClickListener stores from the tapped row. Request errors
 * show a network toast, and cancel and finish do nothing.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback;
import org.xutils.x;

class TaskConfirmCallback implements Callback.CommonCallback<String> {

    final DriverHomeActivity activity;

    TaskConfirmCallback(DriverHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Only request errors show a toast.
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
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            activity.loadDriverList();
        } else {
            Intent intent = new Intent();
            // DriverTaskActivity reads this extra in onCreate and sends it as its taskId.
            intent.putExtra("APPLYID", activity.applyId);
            intent.setClass(activity, DriverTaskActivity.class);
            activity.startActivity(intent);
        }
    }
}
