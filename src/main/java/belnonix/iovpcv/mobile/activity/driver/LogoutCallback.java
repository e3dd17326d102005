/*
 * Handles the server reply to a logout request from DriverPersonActivity. A reply with code "0"
 * deletes the stored User rows, calls finishAllActivities and opens LoginActivity. Any other code
 * shows the server message. The activity's canLogout flag is set back to true on refusal, on error
 * and again in onFinished, which the xUtils callback contract runs after the request ends.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.bean.RegiestResult;
import belnonix.iovpcv.mobile.bean.User;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.ex.DbException;
import org.xutils.x;

class LogoutCallback implements CommonCallback<String> {


    final DriverPersonActivity activity;

    LogoutCallback(DriverPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        Gson gson = new Gson();
        RegiestResult logoutResult = gson.fromJson(result, RegiestResult.class);
        // Only the string "0" counts as success. For example, code "1" shows getMessage in a short
        // toast and allows another logout attempt.
        if (!logoutResult.getCode().equals("0")) {
            Toast.makeText(activity, logoutResult.getMessage(), Toast.LENGTH_SHORT).show();
            activity.canLogout = true;

        } else {
            //清理数据库
            try {
                IovpcApplication.getInstance().getDbManager().delete(User.class);
                IovpcApplication.getInstance().finishAllActivities();
            } catch (DbException e) {
                e.printStackTrace();
            }
            // LoginActivity is started even when deleting the User rows failed, because the catch
            // above only prints the error.
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);

        }

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.canLogout = true;
        // When isOnCallback is true, the error was thrown from inside onSuccess, so no connection
        // toast is shown for it.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.connect_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
        activity.canLogout = true;
    }
}
