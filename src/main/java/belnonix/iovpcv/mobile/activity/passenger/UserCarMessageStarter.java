/*
 * Starts the loadingAnimation of UserCarMessageActivity when run, and does nothing else.
 */
package belnonix.iovpcv.mobile.activity.passenger;

class UserCarMessageStarter implements Runnable {
	final UserCarMessageActivity activity;

	UserCarMessageStarter(UserCarMessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingAnimation.start();
	}

}
