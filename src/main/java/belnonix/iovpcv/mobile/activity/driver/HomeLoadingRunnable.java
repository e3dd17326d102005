/*
 * Starts DriverHomeActivity's loadingAnimation whenever run is called.
 */
package belnonix.iovpcv.mobile.activity.driver;

class HomeLoadingRunnable implements Runnable {
    final DriverHomeActivity activity;

    HomeLoadingRunnable(DriverHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingAnimation.start();
    }
}
