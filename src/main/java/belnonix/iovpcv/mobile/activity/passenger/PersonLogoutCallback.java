/*
 * Handles the logout reply for the person screen. When the code is "0", it deletes the stored
 * user, asks the application to finish all its activities and opens the login screen. Any other
 * code shows the server message. The error, failure and completion paths set the screen's
 * canLogout flag back to true, so another logout attempt is possible.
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

class PersonLogoutCallback implements Callback.CommonCallback<String>{

	final PersonActivity activity;

	PersonLogoutCallback(final PersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		
		RegiestResult rs = new Gson().fromJson(result, RegiestResult.class);
		if (rs.getCode().equals("0")) {
			try {
				IovpcApplication.getInstance().getDbManager().delete(User.class);
				// This call sits inside the try, so a failed delete skips it, and the login screen
				// is still opened afterwards.
				IovpcApplication.getInstance().finishAllActivities();
			} catch (DbException e) {
				e.printStackTrace();
			}
			// The login screen is launched with the person activity as context, after the finish
			// request above.
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, rs.getMessage(), Toast.LENGTH_SHORT).show();
			// Re-enables logout so the user can try again after a server refusal.
			activity.canLogout = true;
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// Reset before the toast, so a network failure also allows a retry.
		activity.canLogout = true;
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
		// Runs on completion and resets the flag once more, covering any path above that did not
		// set it.
		activity.canLogout = true;
	}
	
}
