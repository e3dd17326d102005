/*
 * Handles a tap on the second passenger tab (index 1) by writing it into the activity's currentTab
 * field and asking the activity to switch to it.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.OnSecondTabListener;

class PassengerSecondTabListener implements OnSecondTabListener {

    final PassengerActivity activity;

    PassengerSecondTabListener(PassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected() {
        // A tap on the tab that is already showing is ignored, so the activity does not switch
        // again.
        if (activity.currentTab != 1) {
            activity.currentTab = 1;
            activity.switchTab(activity.currentTab);
        }
    }
}
