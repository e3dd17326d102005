package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.DialogListener;

/**
 * Confirming runs cancelApply on the activity. Cancelling the dialog does nothing.
 */
class AppointmentDetailDialogListener implements DialogListener {
	final AppointemntDetailActivity activity;

	AppointmentDetailDialogListener(AppointemntDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(String paramString) {

	}

	@Override
	public void onConfirm(String paramString) {
		activity.cancelApply();
	}

}
