/*
 * Finishes PassageMessageDetailActivity when its back action fires; no state is saved or passed
 * back.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class PassageMessageDetailCloseListener implements BackListener {

	final PassageMessageDetailActivity activity;

	PassageMessageDetailCloseListener(PassageMessageDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}

}
