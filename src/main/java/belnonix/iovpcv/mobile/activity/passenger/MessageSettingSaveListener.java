/*
 * Writes the three message settings held on MessageSettingActivity to a private SharedPreferences
 * file, then shows a success toast and closes the screen.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.ConfirmClickListener;

class MessageSettingSaveListener implements ConfirmClickListener {
	final MessageSettingActivity activity;

	MessageSettingSaveListener(MessageSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		SharedPreferences sp = activity.getSharedPreferences(
				"MSEEAGE_SETTING_XML_EN", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("RECIVER_NEW_MESSAGE", activity.receiveNewMessage);
		editor.putString("VOICE", activity.voice);
		editor.putString("SHOCK", activity.shock);
		// commit writes synchronously, so the settings are stored before the screen closes; its
		// boolean result is not checked.
		editor.commit();
		Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

}
