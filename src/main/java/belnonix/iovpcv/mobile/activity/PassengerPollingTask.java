/*
 * Background loop that calls the passenger activity's checkNotifications, then sleeps 10 seconds,
 * while activity.alive is true.
 */
package belnonix.iovpcv.mobile.activity;

/**
 * 乘客页轮询任务。
 */
class PassengerPollingTask implements Runnable {

	final PassengerActivity activity;

	PassengerPollingTask(PassengerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.alive) {
			try {
				activity.checkNotifications();

				Thread.sleep(10000);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
