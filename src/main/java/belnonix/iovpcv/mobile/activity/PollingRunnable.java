/*
 * Loops while DriverActivity.alive stays true, calling fetchNotificationCount and then sleeping.
 * MessageCountCallback clears alive to stop it.
 */
package belnonix.iovpcv.mobile.activity;

class PollingRunnable implements Runnable {
    final DriverActivity activity;

    PollingRunnable(DriverActivity driverActivity) {
        this.activity = driverActivity;
    }

    // Refreshes the notification count every 10 seconds while the activity is alive
    @Override
    public void run() {
        while (activity.alive) {
            try {
                activity.fetchNotificationCount();
                Thread.sleep(10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
