package belnonix.iovpcv.mobile.activity.passenger;

import android.view.View;

import java.util.Timer;

import belnonix.iovpcv.mobile.widget.DialogListener;

/**
 * 清除本地缓存监听
 */
class PersonSettingUploadListener implements DialogListener {
    final PersonSettingActivity activity;

    PersonSettingUploadListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets the bar to 0 and starts a fresh Timer; the first tick comes after 1 s, then one every
     * 100 ms.
     */
    @Override
    public void onUploadStart(String tips) {
        activity.cacheProgress.setVisibility(View.VISIBLE);
        activity.cacheProgress.setProgress(0);
        activity.clearTimer = new Timer();
        activity.clearTimer.schedule(new ProgressTimerTask(this), 1000L, 100L);
    }

    @Override
    public void onUploadComplete(String tips) {
        activity.canClearCache = true;
    }
}
