/*
 * Sends the typed destination back to the calling screen when the confirm button is pressed.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;

import belnonix.iovpcv.mobile.widget.ConfirmClickListener;

class DestinationConfirmListener implements ConfirmClickListener {

	final UserCarApplyDestinationActivity activity;
	
	DestinationConfirmListener(UserCarApplyDestinationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		String destination = activity.addressEdit.getText().toString().trim();
		// Input that is empty or only whitespace does nothing and the screen stays open; otherwise
		// the trimmed text goes back under DESTINATION with RESULT_OK.
		if (destination.length() > 0) {
			Intent intent = new Intent();
			intent.putExtra("DESTINATION", destination);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

}
