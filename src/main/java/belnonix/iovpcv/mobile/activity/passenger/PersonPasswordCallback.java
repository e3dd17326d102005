/*
 * Handles the server reply to a password change. When the code is "0", it shows the server
 * message, deletes the stored user, asks the application to finish all activities, finishes this
 * screen and opens the login screen. Any other code only shows the message, and network errors and
 * cancellation show toasts.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.bean.RegiestResult;
import belnonix.iovpcv.mobile.bean.User;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.ex.DbException;
import org.xutils.x;

class PersonPasswordCallback implements Callback.CommonCallback<String>{

	final PersonPasswordActivity activity;

	PersonPasswordCallback(final PersonPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {

    	RegiestResult rs = new Gson().fromJson(result, RegiestResult.class);

		// Success is the string code "0"; every other code leaves the user on this screen with the
		// message.
		if (rs.getCode().equals("0")) {
			Toast.makeText(activity, rs.getMessage(), Toast.LENGTH_SHORT).show();
			try {
				IovpcApplication.getInstance().getDbManager().delete(User.class);
				// The call is inside the try, so if the delete throws, the other activities are
				// not finished, but login still opens.
				IovpcApplication.getInstance().finishAllActivities();
			} catch (DbException e) {
				e.printStackTrace();
			}
			// The activity is finished before it starts the login screen; it can still serve as
			// the context for that launch.
			activity.finish();
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
		}else{
			Toast.makeText(activity, rs.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// No toast is shown for errors raised inside a callback, only for request failures.
		if (!isOnCallback) {
			Toast.makeText(x.app(), x.app().getString(R.string.network_errors), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCancelled(CancelledException cex) {
		Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFinished() {
	}
	
}
