/*
 * Copies its switch into activity.shock as "YES" or "NO"; the value is stored under SHOCK only
 * when the settings are saved.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.CompoundButton;

class MessageSettingShockCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MessageSettingActivity activity;

	MessageSettingShockCheckListener(MessageSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.shock = "YES";
		} else {
			activity.shock = "NO";
		}
	}

}
