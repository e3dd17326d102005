/*
 * Starts the person list screen's loading animation when run.
 */
package belnonix.iovpcv.mobile.activity.passenger;

class PersonLoadingRunnable implements Runnable {

	final UserCarApplyPersonActivity activity;
	
	PersonLoadingRunnable(UserCarApplyPersonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.loadingAnim.start();
	}

}
