/*
 * Handles the unread-message count that DriverActivity polls for. When the code is "0", a count
 * above zero shows the red dot on the static bottom bar and zero hides it. The listed error codes
 * stop polling and open a MessageDialog whose confirm is handled by ReloginCallback.
 */
package belnonix.iovpcv.mobile.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.MessageCountResult;
import belnonix.iovpcv.mobile.widget.MessageDialog;

import org.xutils.common.Callback;
import org.xutils.x;

class MessageCountCallback implements Callback.CommonCallback<String> {
    final DriverActivity driverActivity;

    MessageCountCallback(DriverActivity driverActivity) {
        this.driverActivity = driverActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Cancellation is the only outcome reported to the user; errors and finish stay silent.
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        MessageCountResult result = gson.fromJson(response, MessageCountResult.class);
        if (!result.getCode().equals("0")) {
            // These codes stop polling and send the user back to log in
            if (result.getCode().equals("20010") || result.getCode().equals("20014")) {
                // Clearing alive ends the PollingRunnable loop at its next check, so no more count
                // requests follow once the dialog appears.
                driverActivity.alive = false;
                new MessageDialog(driverActivity, result.getMessage(), false, new ReloginCallback(this)).show();
            }
        } else {
            if (result.getData() > 0) {
                // bottomBar is static on DriverActivity, so this updates whichever bar that field
                // holds.
                DriverActivity.bottomBar.setRedDotVisible(true);
            } else {
                DriverActivity.bottomBar.setRedDotVisible(false);
            }
        }
    }
}
