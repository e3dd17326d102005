/*
 * Starts the car type screen's loading animation when run.
 */
package belnonix.iovpcv.mobile.activity.passenger;

class TypeLoadingRunnable implements Runnable {

	final UserCarApplyTypeActivity activity;
	
	TypeLoadingRunnable(UserCarApplyTypeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.loadingAnimation.start();
	}

}
