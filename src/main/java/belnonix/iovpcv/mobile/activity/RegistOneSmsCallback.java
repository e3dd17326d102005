/*
 * Handles the reply to the SMS code request on registration step one. A non-zero code shows the
 * server's message as a toast. Otherwise a data result of "1" reports that the code was sent and
 * "0" reports that sending failed, while any other result shows nothing. A network error shows a
 * fetch-failed toast, a cancelled request shows a toast, and completion is ignored.
 */
package belnonix.iovpcv.mobile.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.VerifycodeResult;

import org.xutils.common.Callback;
import org.xutils.x;

class RegistOneSmsCallback implements Callback.CommonCallback<String> {

	final RegistOneActivity activity;

	RegistOneSmsCallback(RegistOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// Errors flagged as raised in a callback get no toast; only other failures are reported.
		if (!isOnCallback) {
			Toast.makeText(x.app(), x.app().getString(R.string.fetch_failed), Toast.LENGTH_SHORT).show();
		}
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
			// result is compared as a string, so "1" and "0" are the only values that produce a
			// message.
			if (result.getData().getResult().equals("1")) {
				Toast.makeText(activity, "短信验证码发送成功！",
						Toast.LENGTH_SHORT).show();
			} else {
				if (result.getData().getResult().equals("0")) {
					Toast.makeText(activity, "短信验证码发送失败，请稍后重试！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
