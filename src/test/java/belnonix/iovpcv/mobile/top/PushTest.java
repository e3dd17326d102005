/*
 * Checks that a JPush custom message broadcast becomes a system notification shaped by the saved
 * message settings, and that the screen it opens takes it away. The broadcast goes to the app's
 * own receivers, the looper is advanced so they run, and the notification is read back from the
 * shadow NotificationManager by its id.
 */
package belnonix.iovpcv.mobile.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import cn.jpush.android.api.JPushInterface;

/** Issue 13: a push message becomes a notification, which the login screen removes. */
public class PushTest extends AppTestBase {

	@Test
	public void pushNotifiesAsSetAndLoginRemovesIt() {
		// With "SHOCK" set to "NO" the notification is expected to carry sound alone as its
		// defaults, with no vibration.
		app.getSharedPreferences("MSEEAGE_SETTING_XML_EN", Context.MODE_PRIVATE).edit().putString("SHOCK", "NO").commit();
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		push.putExtra(JPushInterface.EXTRA_TITLE, "用车提醒");
		push.putExtra(JPushInterface.EXTRA_MESSAGE, "您的用车申请已通过");
		app.sendBroadcast(push);
		advance(100);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// 10000 is the id the notification is expected to be posted under; a different id gives
		// null and fails the next line.
		Notification notification = shadowOf(manager).getNotification(10000);
		assertEquals("用车提醒", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("您的用车申请已通过", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Notification.DEFAULT_SOUND, notification.defaults);

		// tapping it opens the login screen, which takes it away
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
		Robolectric.buildActivity(LoginActivity.class, tap).setup();
		// Building LoginActivity from the tapped intent clears every notification, not only this
		// one.
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
	}
}
