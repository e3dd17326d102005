package belnonix.iovpcv.mobile.activity;

/**
 * Wraps the activity's showSplashAd call as a Runnable.
 */
class SplashInitRunnable implements Runnable {

	final SplashActivity activity;

	SplashInitRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showSplashAd();
	}
}
