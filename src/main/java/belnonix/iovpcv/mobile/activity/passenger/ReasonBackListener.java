/*
 * Closes the reason entry screen when its back control is pressed.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class ReasonBackListener implements BackListener {

	final UserCarApplyReasonActivity activity;
	
	ReasonBackListener(UserCarApplyReasonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onBack() {
		activity.finish();
	}

}
