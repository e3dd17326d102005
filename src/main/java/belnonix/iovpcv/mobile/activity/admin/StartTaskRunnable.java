/*
 * Starts the activity's loadingAnimation whenever this Runnable is run.
 */
package belnonix.iovpcv.mobile.activity.admin;

class StartTaskRunnable implements Runnable {

    final AdminCarActivity activity;

    StartTaskRunnable(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingAnimation.start();
    }
}
