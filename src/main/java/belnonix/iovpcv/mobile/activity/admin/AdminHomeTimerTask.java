package belnonix.iovpcv.mobile.activity.admin;

/**
 * 启动加载动画
 */

class AdminHomeTimerTask implements Runnable {
    final AdminHomeActivity activity;

    AdminHomeTimerTask(AdminHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only starts the animation; AdminHomeCallback stops it when rows arrive.
        activity.loadingAnimation.start();
    }
}
