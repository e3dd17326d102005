package belnonix.iovpcv.mobile.activity.passenger;

/**
 * 进度条每一百毫秒加1
 */
class ProgressTickRunnable implements Runnable {
    final ProgressTimerTask activity;

    ProgressTickRunnable(ProgressTimerTask activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The tick that moves 99 to 100 also notifies the handler and stops the timer; from 0 that
        // is the 100th tick, about 10.9 s after start.
        if (activity.activity.activity.arcProgress.getProgress() == 99) {
            activity.activity.activity.arcProgress.setProgress(activity.activity.activity.arcProgress.getProgress() + 1);
            activity.activity.activity.handler.sendEmptyMessage(0);
            activity.activity.activity.timer.cancel();
        } else {
            activity.activity.activity.arcProgress.setProgress(activity.activity.activity.arcProgress.getProgress() + 1);
        }
    }
}
