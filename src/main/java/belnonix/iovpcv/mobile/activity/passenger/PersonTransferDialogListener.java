/*
 * Handles the transfer confirm dialog. Confirming returns the approver chosen by the item click
 * listener as PERSON and ACCID with RESULT_OK and closes the screen. Cancelling does nothing,
 * leaving the list open.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;

import belnonix.iovpcv.mobile.widget.DialogListener;

class PersonTransferDialogListener implements DialogListener {

	final PersonItemClickListener personItemListener;
	
	PersonTransferDialogListener(PersonItemClickListener listener){
		this.personItemListener = listener;
	}
	
	@Override
	public void onConfirm(String text) {
		Intent intent = new Intent();
		// The name and id are read through the item listener's activity, where they were set
		// before the dialog opened.
		intent.putExtra("PERSON", personItemListener.activity.checkerName);
		intent.putExtra("ACCID", personItemListener.activity.checkerCode);
		personItemListener.activity.setResult(Activity.RESULT_OK, intent);
		personItemListener.activity.finish();
	}

	@Override
	public void onCancel(String text) {
		
	}

}
