/*
 * Finishes the person screen given at construction when its back control is pressed, returning to
 * the screen below it.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class PersonBackListener implements BackListener{

	final PersonActivity activity;

	PersonBackListener(final PersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}

}
