/*
 * Receives push broadcasts and, only for custom messages, turns them into a system notification
 * when the user's setting allows it. onReceive reads the new-message, sound and vibration
 * settings, each defaulting to YES. showNotification then builds the notification with the
 * matching alert defaults. Other push actions are received but do nothing.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import belnonix.iovpcv.mobile.R;

public class TalkReceiver extends BroadcastReceiver {

	/**
	 * Fetched once, on the first broadcast, and kept; showNotification looks up its own manager
	 * instead.
	 */
	private NotificationManager notificationManager;

	/**
	 * voice carries the sound setting and shock the vibration setting. When both are "NO", no
	 * default alert is set.
	 */
	private void showNotification(Context context, Bundle bundle,
			String voice, String shock) {
		String title = bundle.getString(JPushInterface.EXTRA_TITLE);
		String subTitle = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		// A message without a title produces no notification.
		if (title != null) {
			// Tapping the notification opens the login screen; the request code and flags are both
			// 0.
			Intent launchIntent = new Intent(context, LoginActivity.class);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					launchIntent, 0);
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
			mBuilder.setContentTitle(title) // 设置通知栏标题
					.setContentText(subTitle) // 设置通知栏显示内容
					.setContentIntent(contentIntent) // 设置通知栏点击意图
					.setTicker("您有新的消息") // 通知首次出现在通知栏时显示的提示文字
					.setWhen(System.currentTimeMillis()) // 通知产生的时间，会在通知信息里显示
					.setPriority(NotificationCompat.PRIORITY_DEFAULT) // 设置该通知优先级
					.setOngoing(false) // 不是常驻通知
					.setSmallIcon(R.drawable.send_default_image);
			// 按声音、振动设置选择默认提醒方式
			if (voice.equals("YES") && shock.equals("YES")) {
				// For example, voice YES and shock NO gives sound only; any pair other than
				// YES/YES, YES/NO or NO/YES sets no defaults.
				mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND
						| NotificationCompat.DEFAULT_VIBRATE);
			} else if (voice.equals("YES") && shock.equals("NO")) {
				mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
			} else if (voice.equals("NO") && shock.equals("YES")) {
				mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
			} else if (voice.equals("NO") && shock.equals("YES")) {
				mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
			}
			// With the fixed id 10000, each new notification replaces the previous one.
			mNotificationManager.notify(10000, mBuilder.build());
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		// The registration, notification-received and notification-opened actions fall through
		// without doing anything.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			SharedPreferences pref = context.getSharedPreferences(
					"MSEEAGE_SETTING_XML_EN", Context.MODE_PRIVATE);
			// Missing keys default to YES, so new-message alerts, sound and vibration stay on
			// until the user turns them off.
			String newEn = pref.getString("RECIVER_NEW_MESSAGE", "YES");
			String voiceEn = pref.getString("VOICE", "YES");
			String shockEn = pref.getString("SHOCK", "YES");
			if (newEn.equals("YES")) {
				showNotification(context, bundle, voiceEn, shockEn);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED
				.equals(intent.getAction())) {
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
		} else {

		}
	}

}
