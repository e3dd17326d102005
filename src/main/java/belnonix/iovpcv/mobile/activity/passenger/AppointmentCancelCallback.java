/*
 * Handles the reply to AppointemntDetailActivity's cancel request, parsing it into RegiestResult.
 * The activity's cancellable flag is set back to true in onCancelled, in onError, in onFinished
 * and in the failure branch.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Handles the reply to the cancel request. Every ending except a "0" code sets
 * cancellable back to true.
 */
class AppointmentCancelCallback implements Callback.CommonCallback<String> {
	final AppointemntDetailActivity activity;

	AppointmentCancelCallback(AppointemntDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		this.activity.cancellable = true;
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// Unlike the other callbacks here, this one toasts the server hint for every error,
		// including those with isOnCallback true.
		this.activity.cancellable = true;
		Toast.makeText(x.app(),
				x.app().getString(R.string.hint_server),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinished() {
		// onFinished runs after every outcome, including code "0", so cancellable is true again
		// even while the screen is finishing.
		this.activity.cancellable = true;
	}

	@Override
	public void onSuccess(String response) {
		RegiestResult result = new Gson().fromJson(response, RegiestResult.class);
		// Code "0" shows the server message and closes the screen. Any other code shows the
		// message and keeps the screen open.
		if (result.getCode().equals("0")) {
			Toast.makeText(this.activity, result.getMessage(),
					Toast.LENGTH_SHORT).show();
			this.activity.finish();
		} else {
			Toast.makeText(this.activity, result.getMessage(),
					Toast.LENGTH_SHORT).show();
			this.activity.cancellable = true;
		}
	}

}
