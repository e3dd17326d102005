/*
 * Wraps the start of AdminHomeActivity's loadingAnimation as a Runnable task. It holds the
 * activity and touches nothing else.
 */
package belnonix.iovpcv.mobile.activity.admin;

/**
 * 启动加载动画
 */

class AdminHomeAnimationStarter implements Runnable {
    final AdminHomeActivity activity;

    AdminHomeAnimationStarter(AdminHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only starts the animation; AdminHomeCallback stops it when rows arrive.
        activity.loadingAnimation.start();
    }
}
