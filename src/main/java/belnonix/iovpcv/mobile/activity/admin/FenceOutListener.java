/*
 * Sets the fence add screen's warning rule text to "禁止驶出" (no driving out) when selected, ignoring
 * which index i was passed.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.CallClickListener;

class FenceOutListener implements CallClickListener {
    final AdminMoreElectFenceAddActivity electFenceAddActivity;

    FenceOutListener(AdminMoreElectFenceAddActivity electFenceAddActivity) {
        this.electFenceAddActivity = electFenceAddActivity;
    }

    @Override
    public void onItemSelected(int i) {
        electFenceAddActivity.warningRuleView.setText("禁止驶出");
    }
}
