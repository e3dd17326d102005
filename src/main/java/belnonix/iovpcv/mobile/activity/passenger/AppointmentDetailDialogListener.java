/*
 * Links a confirmation dialog to AppointemntDetailActivity: confirming calls cancelApply, and
 * cancelling does nothing; the dialog text is ignored in both cases.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.DialogListener;

class AppointmentDetailDialogListener implements DialogListener {
	final AppointemntDetailActivity activity;

	AppointmentDetailDialogListener(AppointemntDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(String text) {

	}

	@Override
	public void onConfirm(String text) {
		activity.cancelApply();
	}

}
