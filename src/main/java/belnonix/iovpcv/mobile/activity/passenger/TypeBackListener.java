/*
 * Closes the car type screen when its back control is pressed.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class TypeBackListener implements BackListener {

	final UserCarApplyTypeActivity activity;
	
	TypeBackListener(UserCarApplyTypeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onBack() {
		activity.finish();
	}

}
