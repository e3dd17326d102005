/*
 * Lets AdminMoreElectFenceActivity hand the start of its loading animation around as a task. The
 * animation object belongs to the activity.
 */
package belnonix.iovpcv.mobile.activity.admin;

/**
 * Starts the fence list loading animation when run. ElectFenceListCallback stops it once a
 * non-empty page arrives.
 */
class ElectFenceAnimationStarter implements Runnable {
    final AdminMoreElectFenceActivity electFenceActivity;

    ElectFenceAnimationStarter(AdminMoreElectFenceActivity electFenceActivity) {
        this.electFenceActivity = electFenceActivity;
    }

    @Override
    public void run() {
        electFenceActivity.loadingAnimation.start();
    }
}
