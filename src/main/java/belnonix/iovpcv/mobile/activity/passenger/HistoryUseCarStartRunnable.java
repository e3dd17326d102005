/*
 * Starts HistoryUseCarActivity's loadingAnimation when run; the load callbacks stop it when a page
 * with data arrives.
 */
package belnonix.iovpcv.mobile.activity.passenger;

class HistoryUseCarStartRunnable implements Runnable {
	final HistoryUseCarActivity activity;

	HistoryUseCarStartRunnable(HistoryUseCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingAnimation.start();
	}

}
