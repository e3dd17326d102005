/*
 * Handles the reply to a vehicle-use application. canSubmit is set back to true on cancel, error
 * and finish, and the progress dialog is dismissed on error and finish. A code of "0" clears the
 * form, then prefills from the signed-in account. User type "1" becomes the driver and free cars
 * are reloaded, type "3" becomes the checker, and any other type gets no prefill.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback;
import org.xutils.x;

class UserCarApplyAccountCallback implements Callback.CommonCallback<String> {
    final UserCarApplyActivity activity;

    UserCarApplyAccountCallback(UserCarApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        activity.canSubmit = true;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only failures of the request itself show the network-error text; exceptions thrown from
        // onSuccess arrive with isOnCallback true.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.text_networkerror), Toast.LENGTH_SHORT).show();
        }
        activity.canSubmit = true;
        activity.progressDialog.dismiss();
    }

    @Override
    public void onFinished() {
        // xUtils calls onFinished after success, error and cancel alike, so submitting is unlocked
        // and the dialog closed once any request ends, even after a success.
        activity.canSubmit = true;
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        RegiestResult result = new Gson().fromJson(response, RegiestResult.class);
        // Both outcomes show the server's message, and only success clears the input.
        if (!result.getCode().equals("0")) {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            activity.canSubmit = true;
        } else {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            activity.clearInput();
            if (IovpcApplication.getInstance().getUser().getuType().equals("1")) {
                activity.driverId = IovpcApplication.getInstance().getUser().getAccId();
                activity.driverName = IovpcApplication.getInstance().getUser().getRealName();
                activity.driverText.setText(activity.driverName);
                // Runs after driverId and driverName are set from the account.
                activity.loadFreeCars();
            } else if (IovpcApplication.getInstance().getUser().getuType().equals("3")) {
                activity.checkerAccId = IovpcApplication.getInstance().getUser().getAccId();
                activity.checkerText.setText(IovpcApplication.getInstance().getUser().getRealName());
            }
        }
    }
}
