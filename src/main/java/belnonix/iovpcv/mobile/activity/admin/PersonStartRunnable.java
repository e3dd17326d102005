/*
 * Runnable that starts the loading animation of AdminSelectPersonInfoActivity whenever it is run.
 */
package belnonix.iovpcv.mobile.activity.admin;

class PersonStartRunnable implements Runnable {
    final AdminSelectPersonInfoActivity activity;

    PersonStartRunnable(AdminSelectPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingAnimation.start();
    }
}
