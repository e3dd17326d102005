/*
 * Handles a tap on the first passenger tab, index 0, by writing it into the activity's shared
 * currentTab field and asking the activity to switch to it.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.OnFirstTabListener;

/**
 * 乘客页点击第一个栏目事件。
 */
class PassengerFirstTabListener implements OnFirstTabListener {

    final PassengerActivity activity;

    PassengerFirstTabListener(PassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected() {
        // A tap on the tab already in view is ignored, so the switch only runs on a real change.
        if (activity.currentTab != 0) {
            activity.currentTab = 0;
            activity.switchTab(activity.currentTab);
        }
    }
}
