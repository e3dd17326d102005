/*
 * Handles one page of passenger messages. Successful pages are appended to the activity's messages
 * and the adapter is refreshed. An empty response with no messages yet shows the empty state, and
 * an empty later page shows a no-more-data toast. Whatever the outcome, onFinished stops both the
 * pull-to-refresh and load-more indicators.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.PassengerMessageResult;

import org.xutils.common.Callback;
import org.xutils.x;

class MessageResultCallback implements Callback.CommonCallback<String> {

	final UserCarMessageActivity activity;
	
	MessageResultCallback(UserCarMessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancelled(Callback.CancelledException cex) {
		Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// Only a failure outside the callback marks the list as refreshable and shows the network
		// error; one thrown from onSuccess clears canRefresh and shows nothing.
		if (!isOnCallback) {
			activity.canRefresh = true;
			activity.showNetworkError();
		} else {
			activity.canRefresh = false;
		}
	}

	@Override
	public void onFinished() {
		activity.refreshView.stopRefresh();
		activity.refreshView.stopLoadMore();
	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		PassengerMessageResult messageResult = gson.fromJson(result, PassengerMessageResult.class);
		if (!messageResult.getCode().equals("0")) {
			Toast.makeText(activity, messageResult.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			if (messageResult.getData() == null || messageResult.getData().size() == 0) {
				// Example: an empty page 1 with no messages shows the empty view, while an empty
				// page 3 keeps the list and only shows the toast.
				if (activity.messages.size() == 0) {
					activity.showEmpty();
				}
				if (activity.pageNumber > 1) {
					Toast.makeText(activity, "没有更多数据了！",Toast.LENGTH_SHORT).show();
				}
				return;
			} else {
				for (int i = 0; i < messageResult.getData().size(); i ++) {
					activity.messages.add(messageResult.getData().get(i));
				}
				if (activity.messages.size() == 0) {
					activity.showEmpty();
				} else {
					// Showing data hides the empty view, reveals the refresh list and stops the
					// loading animation before the adapter redraws.
					activity.emptyView.setVisibility(View.INVISIBLE);
					activity.refreshView.setVisibility(View.VISIBLE);
					activity.loadingAnimation.stop();
					activity.messageAdapter.notifyDataSetChanged();
				}
			}
		}
	}

}
