/*
 * Adds one step to the clear-cache progress arc on each timer tick, and on the last step ends the
 * run.
 */
package belnonix.iovpcv.mobile.activity.passenger;

/**
 * 进度条每一百毫秒加1
 */
class ProgressTickRunnable implements Runnable {
    final ProgressTimerTask task;

    ProgressTickRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // At 99 the step reaches 100, tells the handler and stops the timer. Starting from 0 that
        // is 100 ticks, the last about 1000 + 99 × 100 = 10900 ms after confirming.
        if (task.listener.activity.arcProgress.getProgress() == 99) {
            task.listener.activity.arcProgress.setProgress(task.listener.activity.arcProgress.getProgress() + 1);
            task.listener.activity.handler.sendEmptyMessage(0);
            task.listener.activity.timer.cancel();
        } else {
            task.listener.activity.arcProgress.setProgress(task.listener.activity.arcProgress.getProgress() + 1);
        }
    }
}
