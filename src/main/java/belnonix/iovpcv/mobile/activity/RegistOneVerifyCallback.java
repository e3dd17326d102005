/*
 * Handles the reply to the step-one verify request. On code "0" it calls activity.checkVerifyCode
 * with the phone and code held on the activity, which chains the next step. Other codes show the
 * server's message, and errors are silent.
 */
package belnonix.iovpcv.mobile.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.VerifycodeResult;

import org.xutils.common.Callback;
import org.xutils.x;

class RegistOneVerifyCallback implements Callback.CommonCallback<String> {

	final RegistOneActivity activity;

	RegistOneVerifyCallback(RegistOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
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
		VerifycodeResult result = gson.fromJson(response, VerifycodeResult.class);
		if (!result.getCode().equals("0")) {
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT)
					.show();
		} else {
			// The values passed are read from the activity's fields when the reply arrives.
			activity.checkVerifyCode(activity.phone, activity.verifyCode);
		}
	}
}
