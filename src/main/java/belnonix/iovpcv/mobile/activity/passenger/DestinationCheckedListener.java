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
		// Only destType 0 reacts to the switch. Other types keep their current views.
		if (activity.destType == 0) {
			// Checked shows the search box and suggestions and hides the destination list.
			// Unchecked swaps them back.
			if (isChecked) {
				activity.searchEdit.setVisibility(View.VISIBLE);
				activity.suggestionList.setVisibility(View.VISIBLE);
				activity.destinationList.setVisibility(View.GONE);
				activity.suggestionContainer.setVisibility(View.GONE);
			} else {
				activity.searchEdit.setVisibility(View.GONE);
				activity.suggestionList.setVisibility(View.GONE);
				activity.destinationList.setVisibility(View.VISIBLE);
				activity.suggestionContainer.setVisibility(View.VISIBLE);
			}
		}
	}

}
