/*
 * Sets activity.voice to "YES" when its switch is on and "NO" when off; MessageSettingSaveListener
 * stores it under the VOICE key.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.CompoundButton;

class MessageSettingVoiceCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MessageSettingActivity activity;

	MessageSettingVoiceCheckListener(MessageSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.voice = "YES";
		} else {
			activity.voice = "NO";
		}
	}

}
