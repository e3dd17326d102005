/*
 * Returns a tapped history address to the caller under the DESTINATION extra and closes the
 * screen.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DestinationHistoryClickListener implements AdapterView.OnItemClickListener {

	final UserCarApplyDestinationActivity activity;
	
	DestinationHistoryClickListener(UserCarApplyDestinationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Intent intent = new Intent();
		// The row position indexes addressNames, so that list must match the rows shown.
		intent.putExtra("DESTINATION", activity.addressNames.get(index));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		// The keyboard tied to the address box is hidden after finish is requested; finish only
		// schedules the close, so the activity's views are still reachable here.
		activity.inputManager.hideSoftInputFromWindow(activity.addressEdit.getWindowToken(), 0) ;
	}

}
