/*
 * Animation listener that calls setupWeekPager on the owning AdminCarStatuActivity once an
 * animation bound to it finishes; start and repeat events do nothing.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.animation.Animation;

/**
 * 动画结束监听器
 * 动画结束后调用setupWeekPager
 */
class AnimationEndListener implements Animation.AnimationListener {
    final AdminCarStatuActivity activity;

    AnimationEndListener(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.setupWeekPager();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
