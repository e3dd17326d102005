/*
 * Turns a message count reply into the red dot on a bottom bar: a count above zero shows the dot,
 * and zero or less hides it. The user's uType picks the bar, with "1" for the static
 * DriverActivity.bottomBar and "2" for PassengerActivity's; other types change nothing. Errors and
 * replies with a non-zero code leave the dot as it is.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.activity.DriverActivity;
import belnonix.iovpcv.mobile.activity.PassengerActivity;
import belnonix.iovpcv.mobile.bean.MessageCountResult;

import org.xutils.common.Callback;
import org.xutils.x;

class UserCarMessageCountCallback implements Callback.CommonCallback<String> {
	final UserCarMessageActivity activity;

	UserCarMessageCountCallback(UserCarMessageActivity activity) {
		super();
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
	public void onSuccess(String result) {
		MessageCountResult mResult = new Gson().fromJson(result,
				MessageCountResult.class);
		// mResult is checked for null because Gson returns null when the reply body is empty.
		if (mResult != null && mResult.getCode().equals("0")) {
			if (mResult.getData() > 0) {

				if (activity.user.getuType().equals("1")) {
					DriverActivity.bottomBar.setRedDotVisible(true);
				} else if (activity.user.getuType().equals("2")) {
					PassengerActivity.bottomBar.setRedDotVisible(true);
				}

			} else {
				if (activity.user.getuType().equals("1")) {
					DriverActivity.bottomBar.setRedDotVisible(false);
				} else if (activity.user.getuType().equals("2")) {
					PassengerActivity.bottomBar.setRedDotVisible(false);
				}
			}
		}
		// 获取服务器信息成功
	}

}
