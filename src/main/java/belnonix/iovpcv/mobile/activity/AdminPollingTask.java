/*
 * Background loop that asks the admin activity to fetch its notification count, then waits 10
 * seconds, for as long as activity.alive stays true.
 */
package belnonix.iovpcv.mobile.activity;

class AdminPollingTask implements Runnable {

	final AdminActivity activity;

	AdminPollingTask(AdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.alive) {
			try {
				activity.fetchNotificationCount();

				Thread.sleep(10000);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
