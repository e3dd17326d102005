/*
 * Closes PassengerAboutActivity by calling finish when the back action fires, with no result
 * passed back.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class PassengerAboutCloseListener implements BackListener {
	final PassengerAboutActivity activity;

	PassengerAboutCloseListener(PassengerAboutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}

}
