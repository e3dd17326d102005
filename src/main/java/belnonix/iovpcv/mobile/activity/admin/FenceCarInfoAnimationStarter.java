/*
 * Lets AdminMoreElectFenceCarInfoActivity hand the start of its loading animation around as a
 * task. The animation object belongs to the activity.
 */
package belnonix.iovpcv.mobile.activity.admin;

/**
 * Starts the loading animation of the fence car info screen when run.
 */
class FenceCarInfoAnimationStarter implements Runnable {
    final AdminMoreElectFenceCarInfoActivity electFenceCarInfoActivity;

    FenceCarInfoAnimationStarter(AdminMoreElectFenceCarInfoActivity electFenceCarInfoActivity) {
        this.electFenceCarInfoActivity = electFenceCarInfoActivity;
    }

    @Override
    public void run() {
        electFenceCarInfoActivity.loadingAnimation.start();
    }
}
