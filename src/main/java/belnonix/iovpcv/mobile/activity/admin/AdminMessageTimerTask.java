package belnonix.iovpcv.mobile.activity.admin;

/**
 * 启动加载动画
 */

class AdminMessageTimerTask implements Runnable {
    final AdminMessageActivity activity;

    AdminMessageTimerTask(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only starts the animation; AdminMessageCallback stops it once messages are shown.
        activity.loadingAnimation.start();
    }
}
