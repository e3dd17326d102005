/*
 * Runnable that starts the loading animation of AdminSelectCarInfoActivity whenever it is run.
 */
package belnonix.iovpcv.mobile.activity.admin;

class CarSelectStartRunnable implements Runnable {
    final AdminSelectCarInfoActivity activity;

    CarSelectStartRunnable(AdminSelectCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingAnimation.start();
    }
}
