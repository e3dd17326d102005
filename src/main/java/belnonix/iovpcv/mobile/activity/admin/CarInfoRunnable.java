package belnonix.iovpcv.mobile.activity.admin;

/**
 * Starts the loading animation of the fence car info screen when run.
 */
class CarInfoRunnable implements Runnable {
    final AdminMoreElectFenceCarInfoActivity electFenceCarInfoActivity;

    CarInfoRunnable(AdminMoreElectFenceCarInfoActivity electFenceCarInfoActivity) {
        this.electFenceCarInfoActivity = electFenceCarInfoActivity;
    }

    @Override
    public void run() {
        electFenceCarInfoActivity.loadingAnimation.start();
    }
}
