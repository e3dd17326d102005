/*
 * Switches the destination screen between free-text entry and its address list when the switch
 * flips, but only while the activity's type is 0.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.view.View;
import android.widget.CompoundButton;

class DestinationCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final UserCarApplyDestinationActivity activity;
	
	DestinationCheckedListener(UserCarApplyDestinationActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only type 0 reacts to the switch. Other types keep their current views.
		if (activity.type == 0) {
			// Checked shows the edit box and its suggestion list and hides the address list and
			// recommendation panel; unchecked does the reverse, so after each flip two of the four
			// views are visible.
			if (isChecked) {
				activity.addressEdit.setVisibility(View.VISIBLE);
				activity.destinationList.setVisibility(View.VISIBLE);
				activity.addressList.setVisibility(View.GONE);
				activity.recommendPan.setVisibility(View.GONE);
			} else {
				activity.addressEdit.setVisibility(View.GONE);
				activity.destinationList.setVisibility(View.GONE);
				activity.addressList.setVisibility(View.VISIBLE);
				activity.recommendPan.setVisibility(View.VISIBLE);
			}
		}
	}

}
