/*
 * Runnable that starts the activity's loadingAnimation, so the start can be posted to run later on
 * a handler or view.
 */
package belnonix.iovpcv.mobile.activity.admin;

/**
 * 动画开始任务
 * 启动加载动画
 */
class AnimationStartRunnable implements Runnable {
    final AdminCarStatuActivity activity;

    AnimationStartRunnable(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingAnimation.start();
    }
}
