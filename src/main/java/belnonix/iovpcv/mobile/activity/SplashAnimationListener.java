/*
 * When the splash fade animation ends, the flow moves on to the next screen only if adEnabled is
 * still true and the user has not skipped. SplashVersionCallback clears adEnabled so that an
 * update dialog can hold the splash.
 */
package belnonix.iovpcv.mobile.activity;

import android.view.animation.Animation;

/**
 * 欢迎页启动图动画监听器
 */
class SplashAnimationListener implements Animation.AnimationListener {

	final SplashActivity activity;

	SplashAnimationListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (activity.adEnabled && !activity.skipped) {
			activity.gotoNextScreen();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
