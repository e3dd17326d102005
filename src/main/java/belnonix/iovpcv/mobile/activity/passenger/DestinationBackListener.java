/*
 * Closes the destination screen when its back control is pressed, without setting a result.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class DestinationBackListener implements BackListener {

	final UserCarApplyDestinationActivity activity;
	
	DestinationBackListener(UserCarApplyDestinationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onBack() {
		activity.finish();
	}

}
