/*
 * Polls DriverHomeActivity every ten seconds for as long as its running flag reads true. The loop
 * ends only after the flag turns false and the current sleep has finished. Each pass reads
 * taskState and startTime from the activity, writes the formatted clock text into taskClock and
 * then sends message 0 to the activity's handler, so the handler can read taskClock once the
 * message arrives.
 */
package belnonix.iovpcv.mobile.activity.driver;

import java.text.ParseException;

import belnonix.iovpcv.mobile.api.DateUtil;

class LocationPollingTask implements Runnable {

    final DriverHomeActivity activity;

    LocationPollingTask(DriverHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.running) {
            try {
                // State 1 refreshes mileage and shows the time elapsed since startTime. State 0
                // shows a countdown from startTime. Both pass the text through taskClock and
                // message 0 to the handler.
                if (activity.taskState == 1) {
                    // Mileage is reloaded in state 1 on every pass, even while startTime is still
                    // null.
                    activity.loadMileage();
                    try {
                        if (activity.startTime != null) {
                            activity.taskClock = DateUtil.formatTaskDuration(activity.startTime);
                            activity.handler.sendEmptyMessage(0);
                        }

                    } catch (ParseException pe) {
                        pe.printStackTrace();
                    }
                } else if (activity.taskState == 0) {
                    try {
                        if (activity.startTime != null) {
                            activity.taskClock = DateUtil.formatCountdown(activity.startTime);
                            activity.handler.sendEmptyMessage(0);
                        }
                    } catch (ParseException pe) {
                        pe.printStackTrace();
                    }
                }

                // 10秒刷新一次状态
                Thread.sleep(10 * 1000);
            } catch (Exception ex) {
                // An exception in a pass, including one thrown by the sleep, is printed, and the
                // loop goes back to checking running.
                ex.printStackTrace();
            }
        }
    }

}
