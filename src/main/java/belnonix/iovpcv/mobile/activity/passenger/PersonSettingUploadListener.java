/*
 * Answers the clear-cache confirmation dialog. Confirming shows the progress arc at 0 and starts a
 * timer that fills it, and cancelling lets clearing start again at once.
 */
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

    @Override
    public void onConfirm(String tips) {
        activity.arcProgress.setVisibility(View.VISIBLE);
        activity.arcProgress.setProgress(0);
        activity.timer = new Timer();
        // A new Timer replaces activity.timer, which ProgressTickRunnable cancels at 100. The
        // first tick comes after 1000 ms and each later tick 100 ms after the one before.
        activity.timer.schedule(new ProgressTimerTask(this), 1000L, 100L);
    }

    @Override
    public void onCancel(String tips) {
        activity.canClear = true;
    }
}
