/*
 * Handles a tap on the third passenger tab (index 2) by writing it into currentTab and asking the
 * activity to switch to it.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.OnThirdTabListener;

class PassengerThirdTabListener implements OnThirdTabListener {

	final PassengerActivity activity;

	PassengerThirdTabListener(PassengerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected() {
		// Reselecting the tab already in view does nothing.
		if (activity.currentTab != 2) {
			activity.currentTab = 2;
			activity.switchTab(activity.currentTab);
		}
	}
}
