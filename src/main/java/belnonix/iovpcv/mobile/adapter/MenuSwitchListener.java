/*
 * Handles one row's toggle: the checked state becomes status "1" or "0" and is stored on the
 * adapter with the item's type. Only if it differs from switchselect is the 消息设置中 dialog shown and
 * the update posted. For example, switchselect 0 toggled on gives "1", which differs, so a request
 * goes out.
 */
package belnonix.iovpcv.mobile.adapter;

import android.app.ProgressDialog;
import android.widget.CompoundButton;

class MenuSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MenuSwitchAdapter owner;
    final int position;

    MenuSwitchListener(MenuSwitchAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        owner.pendingType = String.valueOf(owner.menuItems.get(position).getType());
        if (isChecked) {
            owner.pendingStatus = "1";
        } else {
            owner.pendingStatus = "0";
        }
        if (owner.menuItems.get(position).getSwitchselect() != Integer.valueOf(owner.pendingStatus).intValue()) {
            owner.progressDialog = ProgressDialog.show(owner.context, null, "消息设置中", false);
            owner.updateNotifyStatus(position);
        }
    }
}
