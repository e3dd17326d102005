/*
 * Sends the address of the tapped suggestion back to the caller as DESTINATION with RESULT_OK,
 * closes the screen and hides the keyboard tied to the address box.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DestinationSuggestionClickListener implements AdapterView.OnItemClickListener {

	final UserCarApplyDestinationActivity activity;
	
	DestinationSuggestionClickListener(UserCarApplyDestinationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index,
			long id) {
		Intent intent = new Intent();
		// The row position indexes destinas, so that list must stay in the adapter's row
		// order.
		intent.putExtra("DESTINATION", activity.destinas.get(index).getAddress());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		// This runs after finish has been requested, which only schedules the close, so the input
		// manager and edit box are still usable here.
		activity.inputManager.hideSoftInputFromWindow(activity.addressEdit.getWindowToken(), 0) ;
	}

}
