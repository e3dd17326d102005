/*
 * Handles the destination lookup response. A non-zero code shows the server's message as a toast.
 * A successful, non-empty list is appended to the activity's destinas and the adapter is told to
 * redraw. A network failure outside the callback shows a generic error toast.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.DestinaResult;

import org.xutils.common.Callback;
import org.xutils.x;

class DestinationResultCallback implements Callback.CommonCallback<String> {

	final UserCarApplyDestinationActivity activity;
	
	DestinationResultCallback(UserCarApplyDestinationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancelled(Callback.CancelledException cex) {
		
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// isOnCallback is true when the failure was thrown from inside onSuccess, so no network
		// toast is shown for it.
		if (!isOnCallback) {
			Toast.makeText(x.app(),x.app().getString(R.string.app_networkerror),Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public void onFinished() {
		
	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		DestinaResult destinaResult = gson.fromJson(result, DestinaResult.class);
		if (!destinaResult.getCode().equals("0")) {
			Toast.makeText(activity, destinaResult.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			if (destinaResult.getData() != null && destinaResult.getData().size() > 0) {
				// Items are appended rather than replacing, so existing entries stay; a null or
				// empty list leaves both destinas and the adapter unchanged.
				for (int i = 0; i < destinaResult.getData().size(); i ++) {
					activity.destinas.add(destinaResult.getData().get(i));
				}
				activity.destinaAdapter.notifyDataSetChanged();
			}
		}
	}

}
