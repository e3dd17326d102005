/*
 * Closes the car use history screen when its back control is pressed.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class HistoryBackListener implements BackListener {

	final UserCarHistoryActivity activity;
	
	HistoryBackListener(UserCarHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onBack() {
		activity.finish();
	}

}
