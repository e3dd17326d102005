/*
 * Keeps activity.receiveNewMessage in step with its switch as "YES" or "NO". Nothing is stored
 * until MessageSettingSaveListener writes it to preferences.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.CompoundButton;

class MessageSettingReceiveCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final MessageSettingActivity activity;

	MessageSettingReceiveCheckListener(MessageSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.receiveNewMessage = "YES";
		} else {
			activity.receiveNewMessage = "NO";
		}
	}

}
