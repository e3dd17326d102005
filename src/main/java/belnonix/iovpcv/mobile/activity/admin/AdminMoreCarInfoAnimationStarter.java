/*
 * Wraps the start of AdminMoreCarInfoActivity's loadingAnimation as a Runnable task. It holds the
 * activity and touches nothing else.
 */
package belnonix.iovpcv.mobile.activity.admin;

/**
 * 启动加载动画
 */

class AdminMoreCarInfoAnimationStarter implements Runnable {
    final AdminMoreCarInfoActivity activity;

    AdminMoreCarInfoAnimationStarter(AdminMoreCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only starts the animation; AdminMoreCarInfoCallback stops it when cars arrive.
        activity.loadingAnimation.start();
    }
}
