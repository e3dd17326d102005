/*
 * Loads the car types. A successful, non-empty response replaces carTypes, shows typeList, hides
 * statusView and redraws. A non-zero code or empty data shows the empty state. A network failure
 * outside the callback enables retry and shows the network error view.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.view.View;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.UseCarTypeResult;

import org.xutils.common.Callback;

class TypeResultCallback implements Callback.CommonCallback<String> {

	final UserCarApplyTypeActivity activity;
	
	TypeResultCallback(UserCarApplyTypeActivity activity){
		this.activity = activity;
	}	
	
	@Override
	public void onCancelled(Callback.CancelledException cex) {
		
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		if (!isOnCallback) {
			activity.retryEnabled = true;
			activity.showNetworkError();
		} else {
			// A failure raised inside onSuccess disables retry and shows no error view.
			activity.retryEnabled = false;
		}
	}

	@Override
	public void onFinished() {
		
	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		UseCarTypeResult typeResult = gson.fromJson(result, UseCarTypeResult.class);
		if (!typeResult.getCode().equals("0")) {
			activity.showEmpty();
		} else {
			if (typeResult.getData() != null && typeResult.getData().size() > 0) {
				// Clearing first makes a retry replace the list instead of appending to it.
				activity.carTypes.clear();
				activity.typeList.setVisibility(View.VISIBLE);
				activity.statusView.setVisibility(View.GONE);
				activity.carTypes.addAll(typeResult.getData());
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.showEmpty();
			}
		}
	}

}
