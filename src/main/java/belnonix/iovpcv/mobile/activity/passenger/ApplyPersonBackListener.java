/*
 * Connects the back action of UserCarApplyPersonActivity to finish. It keeps only the activity
 * given at construction.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

/**
 * Back closes the checker picker without setting a result.
 */
class ApplyPersonBackListener implements BackListener {

	final UserCarApplyPersonActivity activity;
	
	ApplyPersonBackListener(UserCarApplyPersonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onBack() {
		activity.finish();
	}

}
