/*
 * Handles the reply to an admin message-count request. Gson parses the JSON, and the parsed code
 * picks the outcome. A code of "0" shows or hides the red dot on AdminActivity's static bottom
 * bar, based on the count. Either of two other codes stops polling and opens a dialog whose
 * confirm button logs out. A cancelled request shows a toast, and errors and completion are
 * ignored.
 */
package belnonix.iovpcv.mobile.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.MessageCountResult;
import belnonix.iovpcv.mobile.widget.MessageDialog;

import org.xutils.common.Callback;
import org.xutils.x;

class AdminMessageCountCallback implements Callback.CommonCallback<String> {

	final AdminActivity activity;

	AdminMessageCountCallback(AdminActivity activity) {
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
		MessageCountResult result = gson.fromJson(response, MessageCountResult.class);
		if (!result.getCode().equals("0")) {
			if (result.getCode().equals("20010") || result.getCode().equals("20014")) {
				// Clearing alive ends AdminPollingTask's loop the next time it checks the flag, so
				// no more count requests go out once the session is over.
				activity.alive = false;
				MessageDialog dialog = new MessageDialog(activity, result.getMessage(), false,
						new AdminLoginExpiredListener(this));
				dialog.show();
			}
		} else {
			// Any count above zero shows the dot: data 3 shows it, while data 0 hides it.
			if (result.getData() > 0) {
				AdminActivity.bottomBar.setRedDotVisible(true);
			} else {
				AdminActivity.bottomBar.setRedDotVisible(false);
			}
		}
	}
}
