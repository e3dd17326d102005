/*
 * Closes the appointment detail screen when its back control fires, by finishing the activity
 * given at construction.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class AppointmentDetailBackListener implements BackListener{

	final AppointemntDetailActivity activity;

	AppointmentDetailBackListener(final AppointemntDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}
}
