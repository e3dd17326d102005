/*
 * Handles a tap on the fourth passenger tab (index 3) by writing it into currentTab and asking the
 * activity to switch to it.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.OnFourthTabListener;

class PassengerFourthTabListener implements OnFourthTabListener {

	final PassengerActivity activity;

	PassengerFourthTabListener(PassengerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected() {
		// Reselecting the tab already in view does nothing.
		if (activity.currentTab != 3) {
			activity.currentTab = 3;
			activity.switchTab(activity.currentTab);
		}
	}
}
