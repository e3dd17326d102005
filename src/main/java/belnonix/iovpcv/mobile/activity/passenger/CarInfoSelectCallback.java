/*
 * Reads the server's car list for the apply screen and preselects a car only when exactly one
 * entry is flagged as bound, writing its id and number into the activity and showing the number in
 * carText. With zero or several bound cars, carId and carNumber are left null. A cancelled request
 * shows a toast, while errors and completion do nothing.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.CarInfoSelectResult;

import org.xutils.common.Callback;
import org.xutils.x;

class CarInfoSelectCallback implements Callback.CommonCallback<String> {

	final UserCarApplyActivity activity;
	
	CarInfoSelectCallback(UserCarApplyActivity activity){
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
		Gson gson = new Gson();
		CarInfoSelectResult bindResult = gson.fromJson(result, CarInfoSelectResult.class);
		// Only code "0" counts as success; any other code leaves the activity's car fields and
		// text untouched.
		if (bindResult.getCode().equals("0")) {
			if (bindResult.getData() != null && bindResult.getData().size() != 0) {
				int num = 0;
				// Each bound entry overwrites carId and carNumber, so after the loop they hold the
				// last bound one, and num counts them.
				for (int i = 0 ; i < bindResult.getData().size(); i ++) {
					if (bindResult.getData().get(i).getIsBind().equals("1")) {
						activity.carId = bindResult.getData().get(i).getId();
						activity.carNumber = bindResult.getData().get(i).getNa();
						num ++;
					}
				}
				// only a single bound car is preselected
				if (num == 1) {
					activity.carText.setText(activity.carNumber);
				} else {
					// Example: two bound entries give num 2, so the id and number the loop kept
					// from the second entry are cleared here.
					activity.carId = null;
					activity.carNumber = null;
				}
				
			}
		}
	}

}
