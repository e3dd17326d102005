/*
 * Closes MessageSettingActivity on back without saving, so toggles that were not confirmed are
 * never written to preferences.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class MessageSettingCloseListener implements BackListener {
	final MessageSettingActivity activity;

	MessageSettingCloseListener(MessageSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}

}
