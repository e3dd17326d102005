/*
 * Picks an approver from the list and stores the tapped person's name and account id on the
 * activity. For a transfer (fromType 1), a confirm dialog decides through
 * PersonTransferDialogListener whether to return them. Otherwise they go straight back as PERSON
 * and ACCID with RESULT_OK.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belnonix.iovpcv.mobile.widget.ConfirmDialog;

class PersonItemClickListener implements AdapterView.OnItemClickListener {

	final UserCarApplyPersonActivity activity;
	
	PersonItemClickListener(UserCarApplyPersonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		
		// These are stored on the activity rather than passed along because the dialog listener
		// reads them back from there after confirmation.
		activity.checkerName = activity.checkers.get(index).getRealName();
		activity.checkerCode = activity.checkers.get(index).getAccId();
		// transfer requests ask for confirmation first
		if (activity.fromType == 1) {
			ConfirmDialog dialog = new ConfirmDialog(activity, "提示", "您确定流转该申请吗？", true,
					new PersonTransferDialogListener(this));
			dialog.show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("PERSON", activity.checkerName);
			intent.putExtra("ACCID", activity.checkerCode);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		
	}

}
