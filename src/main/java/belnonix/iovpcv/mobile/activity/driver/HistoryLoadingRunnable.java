/*
 * Starts DriverHistoryActivity's loadingAnimation whenever run is called.
 */
package belnonix.iovpcv.mobile.activity.driver;

class HistoryLoadingRunnable implements Runnable {

    final DriverHistoryActivity activity;

    HistoryLoadingRunnable(DriverHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingAnimation.start();
    }
}
