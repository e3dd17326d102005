/*
 * Result of loading the splash image. Success starts the fade animation, and
 * SplashAnimationListener handles its end. Cancellation, or a load error not flagged as raised in
 * a callback, goes straight to the next screen.
 */
package belnonix.iovpcv.mobile.activity;

import android.graphics.drawable.Drawable;

import org.xutils.common.Callback;

class SplashImageCallback implements Callback.CommonCallback<Drawable> {

    final SplashActivity activity;

    SplashImageCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        activity.gotoNextScreen();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Errors flagged as raised inside a callback do not move the flow on.
        if (!isOnCallback) {
            activity.gotoNextScreen();
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(Drawable result) {
        activity.splashImage.startAnimation(activity.fadeAnimation);
    }
}
