/*
 * Handles the logout response for AdminPersonActivity. On code "0" it deletes the stored User rows
 * through the application's xUtils DbManager, finishes all activities and opens LoginActivity;
 * otherwise it shows the server message. activity.canLogout is set back to true on failure, on
 * error and again in onFinished, so the logout action can be tried again.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.bean.RegiestResult;
import belnonix.iovpcv.mobile.bean.User;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

class LogoutCallback implements Callback.CommonCallback<String> {
    final AdminPersonActivity activity;

    LogoutCallback(AdminPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        RegiestResult rr = gson.fromJson(result, RegiestResult.class);

        if (rr.getCode().equals("0")) {
            try {
                // If the delete throws DbException, finishAllActivities is skipped, but
                // LoginActivity is still started.
                IovpcApplication.getInstance().getDbManager().delete(User.class);
                IovpcApplication.getInstance().finishAllActivities();
            } catch (DbException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, rr.getMessage(), Toast.LENGTH_SHORT).show();
            activity.canLogout = true;
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Set before the isOnCallback check, so even an error raised inside onSuccess re-enables
        // logout.
        activity.canLogout = true;
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.errmsg_network_notavailable), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
        activity.canLogout = true;
    }
}
