/*
 * Starts AppointmentActivity's loadingAnimation when run; the load callbacks stop it once a page
 * with data arrives.
 */
package belnonix.iovpcv.mobile.activity.passenger;

class AppointmentStartRunnable implements Runnable {
	final AppointmentActivity activity;

	AppointmentStartRunnable(AppointmentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingAnimation.start();
	}

}
