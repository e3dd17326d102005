/*
 * Finishes the profile info screen passed in at construction when its back control is pressed.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class PersonInfoBackListener implements BackListener{

	final PersonInfoActivity activity;

	PersonInfoBackListener(final PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}
	
}
