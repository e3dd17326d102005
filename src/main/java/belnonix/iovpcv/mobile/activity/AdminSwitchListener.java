/*
 * Returns the admin screen to tab 0 when this is selected; if tab 0 is already current, nothing is
 * switched.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.DaliantodayClickListener;

class AdminSwitchListener implements DaliantodayClickListener {

	final AdminActivity activity;

	AdminSwitchListener(AdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected() {
		if (activity.currentTab != 0) {
			activity.currentTab = 0;
			activity.switchTab(activity.currentTab);
		}
	}

}
