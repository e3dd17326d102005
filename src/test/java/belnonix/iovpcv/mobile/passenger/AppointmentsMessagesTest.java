package belnonix.iovpcv.mobile.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.activity.PassengerActivity;
import belnonix.iovpcv.mobile.activity.passenger.AppointemntDetailActivity;
import belnonix.iovpcv.mobile.activity.passenger.AppointmentActivity;
import belnonix.iovpcv.mobile.activity.passenger.HistoryUseCarActivity;
import belnonix.iovpcv.mobile.activity.passenger.MessageSettingActivity;
import belnonix.iovpcv.mobile.activity.passenger.PassageMessageDetailActivity;
import belnonix.iovpcv.mobile.activity.passenger.PersonActivity;
import belnonix.iovpcv.mobile.activity.passenger.PersonSettingActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarHistoryActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarMessageActivity;
import belnonix.iovpcv.mobile.adapter.GroupedHistoryAdapter;
import cn.jpush.android.api.JPushInterface;

/**
 * The passenger's appointments (PassengerActivity's first tab), use-car history, messages (third
 * tab) and message settings, against applications and messages of 张乘客 put into the backend
 * stand-in's state: the apply form and the administrator's approval and dispatch are other areas'
 * screens. 张乘客 starts with the seeded notice's message.
 */
public class AppointmentsMessagesTest extends AppTestBase {

	private static final long DAY = 24 * 3600 * 1000L;
	private ActivityController<PassengerActivity> shell;

	@After
	public void closeShell() {
		// stops the shell's polling thread
		if (shell != null) shell.pause().stop().destroy();
	}

	/** An application of 张乘客 (mode "1" or "2"), agreed by 王管理, planned days from now. */
	private Store.Apply apply(String id, String type, String status, int days, String to) {
		Store.Apply a = new Store.Apply();
		a.id = id;
		a.by = "3";
		a.type = type;
		a.useType = "1";
		a.chkMan = "1";
		a.saddr = "解放碑";
		a.eaddr = to;
		a.num = "2";
		a.reason = "开会";
		a.status = status;
		a.created = System.currentTimeMillis();
		a.pst = a.created + days * DAY;
		a.ped = a.pst + 3600000;
		Store.Check c = new Store.Check();
		c.id = id + "0";
		c.accId = "1";
		c.status = "1";
		c.op = "同意";
		c.time = a.created;
		a.checks.add(c);
		synchronized (server.store()) {
			server.store().applies.add(a);
		}
		return a;
	}

	/** The same, dispatched by 王管理 to 刘司机 with car 渝A12345. */
	private Store.Apply dispatched(String id, int days, String to) {
		Store.Apply a = apply(id, "1", "5", days, to);
		a.car = "1";
		a.driver = "5";
		a.sendBy = "1";
		a.sendTime = a.created;
		return a;
	}

	/** Logs the passenger in; returns the shell's first tab. */
	private AppointmentActivity appointments() {
		LoginActivity login = next(launch(), LoginActivity.class);
		type(login, R.id.login_accname, PASSENGER);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_login);
		shell = Robolectric.buildActivity(PassengerActivity.class, nextIntent(login)).setup();
		return (AppointmentActivity) shell.get().getLocalActivityManager().getActivity("one");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static int children(GroupedHistoryAdapter adapter) {
		int n = 0;
		for (int g = 0; g < adapter.getGroupCount(); g++) n += adapter.getChildrenCount(g);
		return n;
	}

	/** Drags the refresh view 150 px: down (refresh) or up (next page). */
	private void pull(View refreshView, boolean down) {
		long t = SystemClock.uptimeMillis();
		int from = down ? 150 : 300, to = down ? 300 : 150;
		refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
		refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, to, 0));
		refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, to, 0));
	}

	/** True while the refresh view shows the label (its pull header or footer). */
	private static boolean shows(ViewGroup refreshView, String label) {
		for (int i = 0; i < refreshView.getChildCount(); i++) {
			View child = refreshView.getChildAt(i);
			if (child.getVisibility() == View.VISIBLE && child instanceof TextView
					&& ((TextView) child).getText().toString().equals(label)) return true;
		}
		return false;
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Opens the detail of the list's row at position. */
	private AppointemntDetailActivity open(AppointmentActivity list, ListView view, int position, String taskId) {
		clickRow(view, position);
		Intent intent = nextIntent(list);
		assertEquals(taskId, intent.getStringExtra("TASKID"));
		AppointemntDetailActivity detail = Robolectric.buildActivity(AppointemntDetailActivity.class, intent).setup().get();
		waitFor(() -> text(detail, R.id.apply_name_item).length() > 0);
		return detail;
	}

	@Test
	public void appointmentsAreGroupedByMonthAndADispatchedOneCallsTheDriverAndCancels() {
		Store.Apply a = dispatched("9001", 1, "重庆北站");
		Store.Apply later = apply("9002", "1", "1", 40, "朝天门");
		apply("9003", "2", "1", 1, "洪崖洞");
		AppointmentActivity list = appointments();
		ListView view = (ListView) list.findViewById(R.id.history_list);
		waitFor(() -> view.getAdapter().getCount() == 4);
		SimpleDateFormat month = new SimpleDateFormat("yyyy年MM月");
		assertEquals(month.format(later.pst), rowText(view, 0, R.id.item_title));
		assertEquals("解放碑 - 朝天门", rowText(view, 1, R.id.item_title));
		assertEquals(month.format(a.pst), rowText(view, 2, R.id.item_title));
		assertEquals("解放碑 - 重庆北站", rowText(view, 3, R.id.item_title));

		AppointemntDetailActivity detail = open(list, view, 3, "9001");
		assertEquals("张乘客", text(detail, R.id.apply_name_item));
		assertEquals("13800000003", text(detail, R.id.apply_phone_item));
		assertEquals("行政部", text(detail, R.id.apply_date));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(a.pst), text(detail, R.id.task_start_time));
		assertEquals("解放碑", text(detail, R.id.task_end_addr));
		assertEquals("重庆北站", text(detail, R.id.task_use_name));
		assertEquals("2人", text(detail, R.id.task_remark));
		assertEquals("王管理", text(detail, R.id.task_send_time));
		assertEquals("渝A12345", text(detail, R.id.task_cost));
		assertEquals("刘司机", text(detail, R.id.task_mileage));
		click(detail, R.id.expand_button);
		ListView checks = (ListView) detail.findViewById(R.id.check_listview);
		assertEquals(View.VISIBLE, checks.getVisibility());
		assertEquals("王管理", rowText(checks, 0, R.id.checkperson_name));

		click(detail, R.id.route_icon);
		shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
		assertEquals("13800000005", shadowOf(dialog()).getItems()[0].toString());
		shadowOf(dialog()).clickOnItem(0);
		assertEquals("tel:13800000005", nextIntent(detail).getDataString());

		click(detail, R.id.cancel_panel);
		assertEquals("确定取消申请", shadowOf(dialog()).getMessage().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(detail::isFinishing);
		assertEquals("申请已取消", ShadowToast.getTextOfLatestToast());
		assertEquals("9", a.status);

		shell.pause().resume();
		waitFor(() -> rowText(view, 3, R.id.item_title).equals("解放碑 - 重庆北站(取消）"));

		click(list, R.id.tab2_layout);
		waitFor(() -> view.getAdapter().getCount() == 2);
		assertEquals("解放碑 - 洪崖洞", rowText(view, 1, R.id.item_title));
	}

	@Test
	public void cancelWaitsForConfirmationAndTheServerMayRefuse() {
		Store.Apply a = apply("9001", "1", "1", 1, "重庆北站");
		AppointmentActivity list = appointments();
		ListView view = (ListView) list.findViewById(R.id.history_list);
		waitFor(() -> view.getAdapter().getCount() == 2);
		AppointemntDetailActivity detail = open(list, view, 1, "9001");
		// not dispatched: no call icon
		assertEquals(View.GONE, detail.findViewById(R.id.route_icon).getVisibility());

		click(detail, R.id.cancel_panel);
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		advance(500);
		assertEquals("1", a.status);
		assertFalse(detail.isFinishing());

		synchronized (server.store()) {
			a.status = "7";
		}
		click(detail, R.id.cancel_panel);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "该申请当前不能取消".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(detail.isFinishing());
		assertEquals("7", a.status);
	}

	@Test
	public void pullingUpPagesUntilAnEmptyPageAndPullingDownReloads() {
		for (int i = 0; i < 16; i++) apply(String.valueOf(9100 + i), "1", "1", 1, "站" + i);
		AppointmentActivity list = appointments();
		ListView view = (ListView) list.findViewById(R.id.history_list);
		GroupedHistoryAdapter adapter = (GroupedHistoryAdapter) view.getAdapter();
		View refresh = list.findViewById(R.id.custom_view);
		waitFor(() -> children(adapter) == 15);

		view.setSelection(adapter.getCount() - 1);
		advance(100);
		pull(refresh, false);
		waitFor(() -> children(adapter) == 16);
		assertEquals("解放碑 - 站0", rowText(view, adapter.getCount() - 1, R.id.item_title));

		// the third page is empty: the list stays as it is
		view.setSelection(adapter.getCount() - 1);
		advance(100);
		pull(refresh, false);
		assertTrue(shows((ViewGroup) refresh, "正在加载..."));
		waitFor(() -> !shows((ViewGroup) refresh, "正在加载..."));
		assertEquals(16, children(adapter));
		assertEquals(View.VISIBLE, refresh.getVisibility());

		apply("9200", "1", "1", 1, "新站");
		view.setSelection(0);
		advance(100);
		pull(refresh, true);
		waitFor(() -> children(adapter) == 15);
		assertEquals("解放碑 - 新站", rowText(view, 1, R.id.item_title));
	}

	@Test
	public void historyShowsBothTabsAndADetailWithItsMileage() {
		Store.Apply one = dispatched("9301", -2, "重庆北站");
		one.status = "8";
		Store.Apply two = apply("9302", "2", "8", -3, "洪崖洞");
		two.car = "1";
		two.driver = "5";
		two.mileage = 12.5;
		AppointmentActivity list = appointments();
		click(list, R.id.person_image);
		PersonActivity person = next(list, PersonActivity.class);
		click(person, R.id.history_use_car_layout);
		HistoryUseCarActivity history = next(person, HistoryUseCarActivity.class);
		ListView view = (ListView) history.findViewById(R.id.pinned_meas_header);
		waitFor(() -> view.getAdapter().getCount() == 2);
		assertEquals("解放碑 - 重庆北站", rowText(view, 1, R.id.item_title));

		click(history, R.id.place_holder);
		waitFor(() -> view.getAdapter().getCount() == 2 && rowText(view, 1, R.id.item_title).equals("解放碑 - 洪崖洞"));
		clickRow(view, 1);
		Intent intent = nextIntent(history);
		assertEquals("9302", intent.getStringExtra("TASKID"));
		UserCarHistoryActivity detail = Robolectric.buildActivity(UserCarHistoryActivity.class, intent).setup().get();
		waitFor(() -> text(detail, R.id.textview_car_cancel).length() > 0);
		assertEquals("行驶距离：12.500KM", text(detail, R.id.textview_car_cancel));
		assertEquals("张乘客", text(detail, R.id.textview_car_apply_status));
		assertEquals("洪崖洞", text(detail, R.id.textview_detial_passenger_count));
		assertEquals("渝A12345", text(detail, R.id.textview_checks_title));
		assertEquals("刘司机", text(detail, R.id.textview_checks_time));
		assertTrue(detail.findViewById(R.id.lilayout_car_driver).getVisibility() != View.VISIBLE);
	}

	private boolean redDot() {
		return shell.get().findViewById(R.id.reddot_image).getVisibility() == View.VISIBLE;
	}

	@Test
	public void messagesOpenTheirDetailAndTheRedDotFollowsTheUnreadCount() {
		apply("9001", "1", "3", 1, "重庆北站");
		Store.Note note = new Store.Note();
		note.id = "8001";
		note.accId = "3";
		note.type = "1";
		note.itype = "1";
		note.detailid = "9001";
		note.title = "您的用车申请已通过审批";
		note.time = System.currentTimeMillis();
		synchronized (server.store()) {
			server.store().notes.add(note);
		}
		appointments();
		click(shell.get(), R.id.community_tab);
		UserCarMessageActivity messages = (UserCarMessageActivity) shell.get().getLocalActivityManager().getActivity("three");
		ListView list = (ListView) messages.findViewById(R.id.listview_message_list);
		waitFor(() -> list.getAdapter().getCount() == 2 && redDot());
		assertEquals("您的用车申请已通过审批", rowText(list, 0, R.id.message_title));
		assertEquals("关于规范公务用车的通知", rowText(list, 1, R.id.message_title));
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.message_unread).getVisibility());

		// the second page is empty
		list.setSelection(1);
		advance(100);
		pull(messages.findViewById(R.id.xrefreshview_message), false);
		waitFor(() -> "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, list.getAdapter().getCount());

		clickRow(list, 0);
		Intent intent = nextIntent(messages);
		assertEquals("9001", intent.getStringExtra("TASKID"));
		AppointemntDetailActivity apply = Robolectric.buildActivity(AppointemntDetailActivity.class, intent).setup().get();
		waitFor(() -> text(apply, R.id.apply_name_item).length() > 0);
		assertEquals("重庆北站", text(apply, R.id.task_use_name));
		assertEquals(View.GONE, apply.findViewById(R.id.cancel_panel).getVisibility());

		clickRow(list, 1);
		PassageMessageDetailActivity notice = next(messages, PassageMessageDetailActivity.class);
		waitFor(() -> text(notice, R.id.password_setting1).length() > 0);
		assertEquals("关于规范公务用车的通知", text(notice, R.id.password_setting1));
		assertTrue(text(notice, R.id.password_current).startsWith("王管理      "));
		assertTrue(text(notice, R.id.password_setting).startsWith("各部门用车请提前一天"));

		shell.pause().resume();
		waitFor(() -> !redDot() && list.getAdapter().getCount() == 2);
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.message_unread).getVisibility());
	}

	private MessageSettingActivity settings(AppointmentActivity list) {
		click(list, R.id.person_image);
		PersonActivity person = next(list, PersonActivity.class);
		click(person, R.id.person_info_layout);
		PersonSettingActivity setting = next(person, PersonSettingActivity.class);
		click(setting, R.id.protocol_show_click);
		return next(setting, MessageSettingActivity.class);
	}

	private static boolean on(MessageSettingActivity s, int id) {
		return ((ToggleButton) s.findViewById(id)).isChecked();
	}

	/** A push message arrives; returns the notification it left, or null. */
	private Notification push() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intent.putExtra(JPushInterface.EXTRA_TITLE, "用车提醒");
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, "您的用车申请已派车");
		app.sendBroadcast(intent);
		advance(100);
		return shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
	}

	@Test
	public void settingsAreSavedShownAgainAndReadByThePushReceiver() {
		AppointmentActivity list = appointments();
		MessageSettingActivity s = settings(list);
		assertTrue(on(s, R.id.download_list) && on(s, R.id.special_car) && on(s, R.id.use_car_self));
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, push().defaults);

		click(s, R.id.download_list);
		click(s, R.id.special_car);
		click(s, R.id.widget_title_right);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(s.isFinishing());
		assertEquals(null, push());

		s = settings(list);
		assertFalse(on(s, R.id.download_list));
		assertFalse(on(s, R.id.special_car));
		assertTrue(on(s, R.id.use_car_self));
		click(s, R.id.download_list);
		click(s, R.id.widget_title_right);
		assertEquals(Notification.DEFAULT_VIBRATE, push().defaults);
	}
}
