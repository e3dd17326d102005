/*
 * Tests of the passenger's lists and the pages behind them: appointments on the shell's first tab,
 * use-car history, messages on the third tab, and message settings. Data is put straight into the
 * server's store with dispatched, apply and Store.Note, and is changed under the store's lock once
 * the app is running. Rows are opened through their started intents, which are rebuilt with
 * Robolectric to check the detail pages. failedPagesAreAskedForAgain runs one paging-failure
 * sequence on both the appointments and the history screens by taking every view id as a
 * parameter.
 */
package belnonix.iovpcv.mobile.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Replies;
import backend.Store;
import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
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

	/** A day in minutes. */
	private static final long DAY = 24 * 60;

	/** Logs the passenger in; returns the shell's first tab. */
	private AppointmentActivity appointments() {
		// The first tab is fetched by its "one" tag from the shell's local activity manager.
		return (AppointmentActivity) login(PASSENGER, PassengerActivity.class).getLocalActivityManager().getActivity("one");
	}

	/** True while the refresh view shows the label (its pull header or footer). */
	private static boolean shows(ViewGroup refreshView, String label) {
		// Only direct children are checked, and only visible TextViews count, so a hidden header
		// with the same text does not match.
		for (int i = 0; i < refreshView.getChildCount(); i++) {
			View child = refreshView.getChildAt(i);
			if (child.getVisibility() == View.VISIBLE && child instanceof TextView
					&& ((TextView) child).getText().toString().equals(label)) return true;
		}
		return false;
	}

	/** Opens the application of the list's row at position. */
	private AppointemntDetailActivity open(Activity from, ListView view, int position, String taskId) {
		// The row is clicked, the started intent is checked for the task id, and the detail page
		// is then built from that same intent.
		clickRow(view, position);
		Intent intent = nextIntent(from);
		assertEquals(taskId, intent.getStringExtra("TASKID"));
		AppointemntDetailActivity detail = Robolectric.buildActivity(AppointemntDetailActivity.class, intent).setup().get();
		// A filled applicant name means the detail's data has arrived.
		waitFor(() -> text(detail, R.id.apply_name_item).length() > 0);
		return detail;
	}

	@Test
	public void appointmentsAreGroupedByMonthAndADispatchedOneCallsTheDriverAndCancels() {
		// The two dates are 39 days apart, more than any month's length, so they always fall in
		// different months.
		Store.Apply a = dispatched("9001", DAY, "解放碑", "重庆北站");
		Store.Apply later = apply("9002", "1", "1", "1", 40 * DAY, "解放碑", "朝天门");
		// The third application appears only after switching to tab2_layout.
		apply("9003", "2", "1", "1", DAY, "解放碑", "洪崖洞");
		AppointmentActivity list = appointments();
		ListView view = (ListView) list.findViewById(R.id.history_list);
		// Four rows: each month gets a header row followed by its application, later month first.
		waitFor(() -> view.getAdapter().getCount() == 4);
		SimpleDateFormat month = new SimpleDateFormat("yyyy年MM月");
		assertEquals(month.format(later.pst), rowText(view, 0, R.id.item_title));
		assertEquals("解放碑 - 朝天门", rowText(view, 1, R.id.item_title));
		assertEquals(month.format(a.pst), rowText(view, 2, R.id.item_title));
		assertEquals("解放碑 - 重庆北站", rowText(view, 3, R.id.item_title));

		AppointemntDetailActivity detail = open(list, view, 3, "9001");
		assertEquals("张乘客", text(detail, R.id.apply_name_item));
		assertEquals("13800000003", text(detail, R.id.apply_phone_item));
		// Several ids do not match what they show here: apply_date holds the department,
		// task_end_addr the start, task_use_name the destination, task_remark the rider count,
		// task_send_time the checker, task_cost the plate and task_mileage the driver.
		assertEquals("行政部", text(detail, R.id.apply_date));
		// The start time is shown to the second in the default time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(a.pst), text(detail, R.id.task_start_time));
		assertEquals("解放碑", text(detail, R.id.task_end_addr));
		assertEquals("重庆北站", text(detail, R.id.task_use_name));
		assertEquals("2人", text(detail, R.id.task_remark));
		assertEquals("王管理", text(detail, R.id.task_send_time));
		assertEquals("渝A12345", text(detail, R.id.task_cost));
		assertEquals("刘司机", text(detail, R.id.task_mileage));
		// expand_button reveals the checks list, whose first row is the approver.
		click(detail, R.id.expand_button);
		ListView checks = (ListView) detail.findViewById(R.id.check_listview);
		assertEquals(View.VISIBLE, checks.getVisibility());
		assertEquals("王管理", rowText(checks, 0, R.id.checkperson_name));

		click(detail, R.id.route_icon);
		// The call icon dials the driver.
		callsFirstSheetItem(detail, "13800000005");

		click(detail, R.id.cancel_panel);
		confirm("确定取消申请");
		waitFor(detail::isFinishing);
		assertEquals("申请已取消", ShadowToast.getTextOfLatestToast());
		// Cancelling sets status 9 on the same stored object this test holds.
		assertEquals("9", a.status);

		// Pausing and resuming the shell makes the list reload, after which the row title carries
		// the cancelled suffix.
		shell.pause().resume();
		waitFor(() -> rowText(view, 3, R.id.item_title).equals("解放碑 - 重庆北站(取消）"));

		click(list, R.id.tab2_layout);
		// The second tab shows only the third application, again under its month header.
		waitFor(() -> view.getAdapter().getCount() == 2);
		assertEquals("解放碑 - 洪崖洞", rowText(view, 1, R.id.item_title));
	}

	@Test
	public void cancelWaitsForConfirmationAndTheServerMayRefuse() {
		Store.Apply a = apply("9001", "1", "1", "1", DAY, "解放碑", "重庆北站");
		AppointmentActivity list = appointments();
		ListView view = (ListView) list.findViewById(R.id.history_list);
		waitFor(() -> view.getAdapter().getCount() == 2);
		AppointemntDetailActivity detail = open(list, view, 1, "9001");
		// not dispatched: no call icon
		assertEquals(View.GONE, detail.findViewById(R.id.route_icon).getVisibility());

		click(detail, R.id.cancel_panel);
		// Declining sends nothing: after half a second the status is unchanged and the page is
		// still open.
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		advance(500);
		assertEquals("1", a.status);
		assertFalse(detail.isFinishing());

		// Once the app is running, writes to the store are made holding its lock; with status 7
		// the server refuses the cancel and the page stays open.
		synchronized (server.store()) {
			a.status = "7";
		}
		click(detail, R.id.cancel_panel);
		confirm("确定取消申请");
		waitForToast("该申请当前不能取消");
		assertFalse(detail.isFinishing());
		assertEquals("7", a.status);
	}

	@Test
	public void pullingUpPagesUntilAnEmptyPageAndPullingDownReloads() {
		// Sixteen applications against pages of 15: the first load shows 15, the first pull up
		// adds the 16th, the oldest created ends up at the bottom, and the third page is empty.
		for (int i = 0; i < 16; i++) apply(String.valueOf(9100 + i), "1", "1", "1", DAY, "解放碑", "站" + i);
		AppointmentActivity list = appointments();
		ListView view = (ListView) list.findViewById(R.id.history_list);
		GroupedHistoryAdapter adapter = (GroupedHistoryAdapter) view.getAdapter();
		View refresh = list.findViewById(R.id.custom_view);
		waitFor(() -> children(adapter) == 15);

		pullUp(list, R.id.custom_view, R.id.history_list);
		waitFor(() -> children(adapter) == 16);
		assertEquals("解放碑 - 站0", rowText(view, adapter.getCount() - 1, R.id.item_title));

		// the third page is empty: the list stays as it is
		pullUp(list, R.id.custom_view, R.id.history_list);
		// The loading label shows right after the pull and must go once the empty page is
		// answered, leaving 16.
		assertTrue(shows((ViewGroup) refresh, "正在加载..."));
		waitFor(() -> !shows((ViewGroup) refresh, "正在加载..."));
		assertEquals(16, children(adapter));
		assertEquals(View.VISIBLE, refresh.getVisibility());

		apply("9200", "1", "1", "1", DAY, "解放碑", "新站");
		// Scrolling to the top first lets the downward pull reload from the first page: 15 items,
		// with the new application as the first row under its header.
		view.setSelection(0);
		advance(100);
		pull(refresh, 150);
		waitFor(() -> children(adapter) == 15);
		assertEquals("解放碑 - 新站", rowText(view, 1, R.id.item_title));
	}

	/**
	 * On the second tab a next page fails: the error panel's retry reloads that tab. After a second
	 * failure and a visit to the first tab, the next pull up brings the page that failed.
	 */
	private void failedPagesAreAskedForAgain(Activity screen, int listId, int refreshId, int panelId, int textId,
			int firstTab, int secondTab, String empty) throws Exception {
		GroupedHistoryAdapter adapter = (GroupedHistoryAdapter) ((ListView) screen.findViewById(listId)).getAdapter();
		View refresh = screen.findViewById(refreshId);
		// The first tab must show its empty-state text before the second tab is opened.
		waitFor(() -> empty.equals(text(screen, textId)));
		click(screen, secondTab);
		waitFor(() -> children(adapter) == 15);
		// fail and restore switch the list endpoint's replies; restoring before the retry makes
		// the panel's reload succeed.
		Replies.fail(server, "/carapply/list");
		pullUp(screen, refreshId, listId);
		waitFor(() -> shown(screen, panelId));
		Replies.restore(server, "/carapply/list");
		click(screen, panelId);
		// The retry reloads the tab from its first page, so there are 15 items again and the
		// refresh view is shown.
		waitFor(() -> refresh.getVisibility() == View.VISIBLE && children(adapter) == 15);

		Replies.fail(server, "/carapply/list");
		pullUp(screen, refreshId, listId);
		waitFor(() -> shown(screen, panelId));
		Replies.restore(server, "/carapply/list");
		// This time the panel is not clicked; restore comes before the tab switch so the reloads
		// succeed.
		click(screen, firstTab);
		waitFor(() -> empty.equals(text(screen, textId)));
		click(screen, secondTab);
		pullUp(screen, refreshId, listId);
		waitFor(() -> children(adapter) == 16);
	}

	@Test
	public void failedPagesOfAppointmentsAndHistoryAreAskedForAgain() throws Exception {
		// All sixteen go on the second tab of the appointments screen.
		for (int i = 0; i < 16; i++) apply(String.valueOf(9100 + i), "2", "1", "1", DAY, "解放碑", "站" + i);
		AppointmentActivity list = appointments();
		failedPagesAreAskedForAgain(list, R.id.history_list, R.id.custom_view, R.id.loading_panel, R.id.loading_text,
				R.id.tab1_layout, R.id.tab2_layout, "您暂无用车申请记录");

		synchronized (server.store()) {
			// Status 8 on all of them moves them into the history screen for the second run.
			for (Store.Apply a : server.store().applies) a.status = "8";
		}
		click(list, R.id.person_image);
		PersonActivity person = next(list, PersonActivity.class);
		click(person, R.id.history_use_car_layout);
		// The history screen's ids differ, its list being pinned_meas_header and its tabs
		// deliver_goods_layout and place_holder, so the routine takes each one as a parameter.
		failedPagesAreAskedForAgain(next(person, HistoryUseCarActivity.class), R.id.pinned_meas_header, R.id.mine_info,
				R.id.access_provider_layout, R.id.access_provider_warn, R.id.deliver_goods_layout, R.id.place_holder,
				"您暂无历史用车记录");
	}

	@Test
	public void historyShowsBothTabsAndADetailWithItsMileage() {
		Store.Apply one = dispatched("9301", -2 * DAY, "解放碑", "重庆北站");
		one.status = "8";
		Store.Apply two = apply("9302", "2", "1", "8", -3 * DAY, "解放碑", "洪崖洞");
		two.car = "1";
		two.driver = "5";
		// Car, driver and a mileage of 12.5 are set directly on the second application.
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
		// place_holder switches history to its second tab, where the second application is the row
		// after the header.
		waitFor(() -> view.getAdapter().getCount() == 2 && rowText(view, 1, R.id.item_title).equals("解放碑 - 洪崖洞"));
		clickRow(view, 1);
		Intent intent = nextIntent(history);
		assertEquals("9302", intent.getStringExtra("TASKID"));
		UserCarHistoryActivity detail = Robolectric.buildActivity(UserCarHistoryActivity.class, intent).setup().get();
		waitFor(() -> text(detail, R.id.textview_car_cancel).length() > 0);
		// 12.5 is shown with three decimals as 12.500KM.
		assertEquals("行驶距离：12.500KM", text(detail, R.id.textview_car_cancel));
		// The ids again do not match their text: textview_car_apply_status shows the applicant,
		// textview_detial_passenger_count the destination, textview_checks_title the plate and
		// textview_checks_time the driver.
		assertEquals("张乘客", text(detail, R.id.textview_car_apply_status));
		assertEquals("洪崖洞", text(detail, R.id.textview_detial_passenger_count));
		assertEquals("渝A12345", text(detail, R.id.textview_checks_title));
		assertEquals("刘司机", text(detail, R.id.textview_checks_time));
		assertTrue(detail.findViewById(R.id.lilayout_car_driver).getVisibility() != View.VISIBLE);
	}

	private boolean redDot() {
		// The red dot sits on the shell activity, not on the messages tab.
		return shown(shell.get(), R.id.reddot_image);
	}

	@Test
	public void messagesOpenTheirDetailAndTheRedDotFollowsTheUnreadCount() {
		apply("9001", "1", "1", "3", DAY, "解放碑", "重庆北站");
		Store.Note note = new Store.Note();
		note.id = "8001";
		// The note is addressed to account 3 and points at application 9001.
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
		PassengerActivity passenger = (PassengerActivity) shell.get();
		click(passenger, R.id.community_tab);
		UserCarMessageActivity messages = (UserCarMessageActivity) passenger.getLocalActivityManager().getActivity("three");
		ListView list = (ListView) messages.findViewById(R.id.listview_message_list);
		// Both rows and the red dot must be in place before the checks.
		waitFor(() -> list.getAdapter().getCount() == 2 && redDot());
		assertEquals("您的用车申请已通过审批", rowText(list, 0, R.id.message_title));
		assertEquals("关于规范公务用车的通知", rowText(list, 1, R.id.message_title));
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.message_unread).getVisibility());

		// the second page is empty
		pullUp(messages, R.id.xrefreshview_message, R.id.listview_message_list);
		waitForToast("没有更多数据了！");
		assertEquals(2, list.getAdapter().getCount());

		AppointemntDetailActivity apply = open(messages, list, 0, "9001");
		assertEquals("重庆北站", text(apply, R.id.task_use_name));
		// A message pointing at an application opens the same detail page, but without the cancel
		// panel.
		assertEquals(View.GONE, apply.findViewById(R.id.cancel_panel).getVisibility());

		clickRow(list, 1);
		PassageMessageDetailActivity notice = next(messages, PassageMessageDetailActivity.class);
		waitFor(() -> text(notice, R.id.password_setting1).length() > 0);
		assertEquals("关于规范公务用车的通知", text(notice, R.id.password_setting1));
		// The author line starts with the sender's name padded with spaces.
		assertTrue(text(notice, R.id.password_current).startsWith("王管理      "));
		assertTrue(text(notice, R.id.password_setting).startsWith("各部门用车请提前一天"));

		// Once both messages have been opened, a pause and resume clears the red dot and the first
		// row's unread mark.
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
		// Earlier notifications are cleared first, so the result reflects only this broadcast.
		nm.cancelAll();
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intent.putExtra(JPushInterface.EXTRA_TITLE, "用车提醒");
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, "您的用车申请已派车");
		app.sendBroadcast(intent);
		advance(100);
		// Returns the first posted notification, or null when the broadcast left none.
		return shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
	}

	@Test
	public void settingsAreSavedShownAgainAndReadByThePushReceiver() {
		AppointmentActivity list = appointments();
		MessageSettingActivity s = settings(list);
		assertTrue(on(s, R.id.download_list) && on(s, R.id.special_car) && on(s, R.id.use_car_self));
		// With all three switches on, the notification uses both the sound and vibration defaults.
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, push().defaults);

		click(s, R.id.download_list);
		click(s, R.id.special_car);
		click(s, R.id.widget_title_right);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(s.isFinishing());
		// With download_list and special_car off, no notification is posted at all.
		assertEquals(null, push());

		s = settings(list);
		// The saved switches are read back when the page is opened again.
		assertFalse(on(s, R.id.download_list));
		assertFalse(on(s, R.id.special_car));
		assertTrue(on(s, R.id.use_car_self));
		click(s, R.id.download_list);
		click(s, R.id.widget_title_right);
		// download_list on again with special_car still off gives vibration without sound.
		assertEquals(Notification.DEFAULT_VIBRATE, push().defaults);
	}
}
