/*
 * Sets the fence add screen's warning rule text to "禁止驶入" (no driving in) when the option is
 * chosen; the selected index i is ignored.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.CallClickListener;

class FenceInListener implements CallClickListener {

    final AdminMoreElectFenceAddActivity electFenceAddActivity;

    FenceInListener(AdminMoreElectFenceAddActivity electFenceAddActivity) {
        this.electFenceAddActivity = electFenceAddActivity;
    }

    @Override
    public void onItemSelected(int i) {
        electFenceAddActivity.warningRuleView.setText("禁止驶入");
    }
}
