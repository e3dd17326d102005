/*
 * Finishes the password change screen given at construction when its back control is pressed.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class PersonPasswordBackListener implements BackListener{
	final PersonPasswordActivity activity;

	PersonPasswordBackListener(final PersonPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}

}
