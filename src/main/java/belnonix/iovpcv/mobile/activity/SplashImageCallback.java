package belnonix.iovpcv.mobile.activity;

import android.graphics.drawable.Drawable;

import org.xutils.common.Callback;

class SplashImageCallback implements Callback.CommonCallback<Drawable> {

    final SplashActivity activity;

    SplashImageCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException arg0) {
        // A cancelled load skips the image and moves straight on.
        activity.gotoNextScreen();
    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
        // Only errors with the flag false move on to the next screen.
        if (!arg1) {
            activity.gotoNextScreen();
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(Drawable arg0) {
        // After the fade, SplashAnimationListener decides whether to leave.
        activity.splashImage.startAnimation(activity.fadeAnimation);
    }
}
