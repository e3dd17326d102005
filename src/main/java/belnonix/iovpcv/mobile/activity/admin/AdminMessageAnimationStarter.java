/*
 * Wraps the start of AdminMessageActivity's loadingAnimation as a Runnable task. It holds the
 * activity and touches nothing else.
 */
package belnonix.iovpcv.mobile.activity.admin;

/**
 * 启动加载动画
 */

class AdminMessageAnimationStarter implements Runnable {
    final AdminMessageActivity activity;

    AdminMessageAnimationStarter(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only starts the animation; AdminMessageCallback stops it once messages are shown.
        activity.loadingAnimation.start();
    }
}
