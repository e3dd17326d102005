/*
 * Runnable that starts the loading animation of AdminPersonHistoryActivity whenever it is run.
 */
package belnonix.iovpcv.mobile.activity.admin;

class HistoryStartRunnable implements Runnable {
    final AdminPersonHistoryActivity activity;

    HistoryStartRunnable(AdminPersonHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingAnimation.start();
    }
}
