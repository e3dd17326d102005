/*
 * On each tick, posts one ProgressTickRunnable to the UI thread, because Android views must be
 * changed on that thread and not on the Timer's thread.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import java.util.TimerTask;

/**
 * 清理本地缓存任务
 */
class ProgressTimerTask extends TimerTask {
    final PersonSettingUploadListener listener;

    ProgressTimerTask(PersonSettingUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.runOnUiThread(new ProgressTickRunnable(this));
    }
}
