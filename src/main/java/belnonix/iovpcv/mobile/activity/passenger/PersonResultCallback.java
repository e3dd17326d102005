/*
 * Fills the approver list. A successful, non-empty response replaces checkers, shows the list,
 * hides the load state view and redraws. A non-zero code or empty data shows the empty state
 * instead. A network failure outside the callback sets loadFailed and shows the network error
 * view.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.view.View;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.AccsByResResult;

import org.xutils.common.Callback;

class PersonResultCallback implements Callback.CommonCallback<String> {

	final UserCarApplyPersonActivity activity;
	
	PersonResultCallback(UserCarApplyPersonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancelled(Callback.CancelledException cex) {
		
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		if (!isOnCallback) {
			activity.loadFailed = true;
			activity.showNetError();
		} else {
			// An error thrown from onSuccess leaves loadFailed false and shows nothing.
			activity.loadFailed = false;
		}
	}


	@Override
	public void onFinished() {
		
	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		AccsByResResult checkerResult = gson.fromJson(result, AccsByResResult.class);
		if (!checkerResult.getCode().equals("0")) {
			activity.showEmpty();
		} else {
			if (checkerResult.getData() != null && checkerResult.getData().size() > 0) {
				// The list is cleared before adding, so a reload replaces entries rather than
				// duplicating them.
				activity.checkers.clear();
				activity.checkerList.setVisibility(View.VISIBLE);
				activity.loadStateView.setVisibility(View.GONE);
				activity.checkers.addAll(checkerResult.getData());
				activity.checkerAdapter.notifyDataSetChanged();
			} else {
				activity.showEmpty();
			}
		}
	}

}
