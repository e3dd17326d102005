/*
 * Handles the reply to a passenger message-count request. Gson parses the JSON, and the parsed
 * code picks the outcome. A code of "0" shows or hides the red dot on PassengerActivity's static
 * bottom bar, depending on whether the count is positive. Either of two other codes ends polling
 * and opens a dialog whose confirm button logs out. Any other code does nothing, a cancelled
 * request shows a toast, and errors are silent.
 */
package belnonix.iovpcv.mobile.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.MessageCountResult;
import belnonix.iovpcv.mobile.widget.MessageDialog;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 乘客页获取消息数量接口调用回调
 */
class PassengerMessageCountCallback implements Callback.CommonCallback<String> {
	final PassengerActivity activity;

	PassengerMessageCountCallback(PassengerActivity activity) {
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
		MessageCountResult result = gson.fromJson(response,
				MessageCountResult.class);
		if (!result.getCode().equals("0")) {
			if (result.getCode().equals("20010")
					|| result.getCode().equals("20014")) {
				// Clearing alive lets PassengerPollingTask's loop exit at its next check, so
				// requests stop once the session has ended.
				activity.alive = false;
				MessageDialog dialog = new MessageDialog(activity, result
						.getMessage(), false, new PassengerLoginExpiredListener(this));
				dialog.show();
			}
		} else {
			// Any count above zero shows the dot: data 2 shows it, while data 0 hides it.
			if (result.getData() > 0) {
				PassengerActivity.bottomBar.setRedDotVisible(true);
			} else {
				PassengerActivity.bottomBar.setRedDotVisible(false);
			}
		}
	}
}
