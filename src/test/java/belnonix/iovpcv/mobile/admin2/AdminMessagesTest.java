/*
 * Exercises the administrator's messages tab, its alert settings, the person page and the approval
 * history through the app's own screens. Each test seeds the server's store, then opens the tab
 * with messages() or reaches the person page with person(), and waits for the lists to show that
 * state. Every change to the store is made while holding the store's monitor, so requests being
 * answered do not see a half-made change. Paging is checked with counts: a first page of 15 rows,
 * and a 16th row only after pulling the list up.
 */
package belnonix.iovpcv.mobile.admin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Replies;
import backend.Store;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminHistoryDetailActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMessageActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMessageSettingActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminPersonActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminPersonHistoryActivity;
import belnonix.iovpcv.mobile.activity.passenger.AppointemntDetailActivity;
import belnonix.iovpcv.mobile.activity.passenger.HistoryUseCarActivity;
import belnonix.iovpcv.mobile.activity.passenger.PassageMessageDetailActivity;
import belnonix.iovpcv.mobile.activity.passenger.PassengerAboutActivity;
import belnonix.iovpcv.mobile.activity.passenger.PersonSettingActivity;
import belnonix.iovpcv.mobile.activity.passenger.ServiceProvisionActivity;
import belnonix.iovpcv.mobile.activity.passenger.SuggestActivity;

/**
 * Issue 12: the messages tab (notices, alerts, red dot), the alert settings, the person page and
 * the approval history. Seed: 王管理 of 示范出行公司 has the alerts 超速, 逾期未归 and 围栏告警
 * switched on, one unread notice, and alarms of those three types.
 */
public class AdminMessagesTest extends AdminTabsTestBase {

	/**
	 * Opens the bottom-bar tab registered as "three" and returns only once the notice list has a
	 * row. Tests that seed nothing still get past this wait, because the seed holds one unread
	 * notice.
	 */
	private AdminMessageActivity messages() {
		AdminMessageActivity tab = tab(R.id.community_tab, "three");
		waitFor(() -> list(tab, R.id.list).getAdapter().getCount() > 0);
		return tab;
	}

	private static ListView list(android.app.Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/**
	 * Builds on messages(), so the notice list has loaded before the person button is tapped.
	 * next() is handed the tab because the tab is the activity that starts the person page.
	 */
	private AdminPersonActivity person() {
		AdminMessageActivity tab = messages();
		click(tab, R.id.btn_admin_person);
		return next(tab, AdminPersonActivity.class);
	}

	/** An application of 张乘客 that the administrator agreed (type "-1"), and its message. */
	private void decided(String id) {
		// Adds a decided application to the store, together with the administrator's agreeing act
		// and a type "1" notice pointing back at it through detailid. Both take the application's
		// creation time. The notice id is the application id with "n" in front, so distinct ids
		// give distinct notices.
		Store.Apply a = apply(id, "1", "1", "3", 60, "解放碑", "重庆北站");
		Store.Act x = new Store.Act();
		x.accId = "1";
		x.applyId = id;
		x.type = "-1";
		x.time = a.created;
		Store.Note n = new Store.Note();
		n.id = "n" + id;
		n.accId = "1";
		n.type = "1";
		n.detailid = id;
		n.title = "您有新的用车申请";
		n.time = a.created;
		// The act and the notice go in under one lock, so a request never finds one without the
		// other.
		synchronized (server.store()) {
			server.store().acts.add(x);
			server.store().notes.add(n);
		}
	}

	@Test
	public void noticesPageAndOpenTheirDetailAndTheRedDotFollowsTheUnreadCount() {
		// Fifteen decided applications plus the seeded notice make 16 notices. That is one full
		// page of 15, with the 16th reached only by pulling up.
		for (int i = 0; i < 15; i++) decided("80" + i);
		AdminMessageActivity tab = messages();
		ListView notices = list(tab, R.id.list);
		View redDot = shell.get().findViewById(R.id.reddot_image);
		// The red dot shows because unread notices exist, counting the seeded one.
		waitFor(() -> redDot.getVisibility() == View.VISIBLE);
		assertEquals(15, notices.getAdapter().getCount());
		pullUp(tab, R.id.message_xrefreshview, R.id.list);
		waitFor(() -> notices.getAdapter().getCount() == 16);

		// Row 0 is the last notice added, for application "8014". It opens the application's
		// detail with that id as TASKID.
		clickRow(notices, 0);
		Intent apply = nextIntent(tab);
		assertEquals(AppointemntDetailActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals("8014", apply.getStringExtra("TASKID"));
		// Row 15 is the seeded notice, loaded with the second page. It opens the notice detail
		// with infoId "1".
		clickRow(notices, 15);
		Intent notice = nextIntent(tab);
		assertEquals(PassageMessageDetailActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals("1", notice.getStringExtra("infoId"));

		// Once every notice is read, the shell's pause and resume make it ask for the count again,
		// and the dot hides.
		synchronized (server.store()) {
			for (Store.Note n : server.store().notes) n.read = true;
		}
		shell.pause().resume();
		waitFor(() -> redDot.getVisibility() == View.GONE);
	}

	@Test
	public void alertCountsOfNoKnownTypeAskToSwitchAlertsOn() {
		// The unread count carries a single detail type "14", which matches none of the
		// switched-on alerts. The alert tab then prompts for switching alerts on instead of
		// listing anything.
		Replies.answer(server, "/notification/findnoreadnum",
				Map.of("code", "0", "data", List.of(Map.of("detailType", "14", "num", "1"))));
		AdminMessageActivity tab = messages();
		click(tab, R.id.tab_alert);
		waitFor(() -> "请打开告警开关".equals(text(tab, R.id.empty_title)));
	}

	@Test
	public void alertsListTheSwitchedOnTypesWithTheirUnreadAlerts() {
		synchronized (server.store()) {
			// Adds fifteen alarms on car 3, three days old (3 × 86400000 ms) and one minute apart.
			// For example, i = 14 is 14 minutes older than i = 0. Each one is inserted at the
			// front of the store's list.
			for (int i = 0; i < 15; i++) {
				Store.Alarm a = new Store.Alarm();
				a.id = "90" + i;
				a.car = "3";
				a.addr = "南岸区";
				a.time = System.currentTimeMillis() - 86400000L * 3 - i * 60000L;
				server.store().alarms.add(0, a);
			}
		}
		AdminMessageActivity tab = messages();
		click(tab, R.id.tab_alert);
		ListView menu = list(tab, R.id.menu_list), alerts = list(tab, R.id.message_list);
		// The menu adapter is created with the alert tab, so it is checked for null before its
		// rows are read.
		waitFor(() -> menu.getAdapter() != null && alerts.getAdapter().getCount() == 15);
		assertEquals(3, menu.getAdapter().getCount());
		String[] titles = {"超速", "逾期未归", "围栏告警"};
		for (int i = 0; i < 3; i++) {
			View item = row(menu, i);
			assertEquals(titles[i], text(item, R.id.title));
			// the first type's alerts are shown at once, so only the others keep their unread mark
			assertEquals(i > 0, item.findViewById(R.id.badge).getVisibility() == View.VISIBLE);
		}
		// The 15 new alarms fill the first page of the first type, and their title joins the type
		// with the car's plate.
		assertEquals("超速（渝A12345）", rowText(alerts, 0, R.id.title));
		pullUp(tab, R.id.left_xrefreshview, R.id.message_list);
		waitFor(() -> alerts.getAdapter().getCount() == 16);
		// The seeded alarm of the first type, on another car, only arrives with the second page.
		assertEquals("超速（渝A34567）", rowText(alerts, 15, R.id.title));
		// Selecting the menu's second type swaps the list to that type's one seeded alarm.
		menu.performItemClick(null, 1, 1);
		waitFor(() -> alerts.getAdapter().getCount() == 1);
		assertEquals("逾期未归（渝A23456）", rowText(alerts, 0, R.id.title));

		synchronized (server.store()) {
			// With every switch cleared on the server, the resumed tab shows the prompt again and
			// empties the alarm list.
			server.store().account("1").alerts.clear();
		}
		shell.pause().resume();
		waitFor(() -> "请打开告警开关".equals(text(tab, R.id.empty_title)));
		assertEquals(0, alerts.getAdapter().getCount());
	}

	@Test
	public void alertSettingsShowTheServerSwitchesAndChangeThem() throws Exception {
		AdminMessageActivity tab = messages();
		click(tab, R.id.tab_alert);
		click(tab, R.id.btn_message_setting);
		AdminMessageSettingActivity settings = next(tab, AdminMessageSettingActivity.class);
		ListView switches = list(settings, R.id.fence_list);
		// The 14 rows can appear before the server's switches are applied to them, so the wait
		// also needs the first toggle to be on.
		waitFor(() -> switches.getAdapter().getCount() == 14 && toggle(switches, 0).isChecked());
		String on = "";
		// Each digit records one row's toggle. "10100000000010" means rows 0, 2 and 12 are on,
		// which are the three seeded alerts.
		for (int i = 0; i < 14; i++) on += toggle(switches, i).isChecked() ? "1" : "0";
		assertEquals("10100000000010", on);

		// Switching row 8 on adds 8 to the account's alerts once the reply has come back.
		toggle(switches, 8).performClick();
		// each change waits for its reply, as the progress dialog makes a user wait
		waitFor(() -> server.store().account("1").alerts.contains(8) && !ShadowDialog.getLatestDialog().isShowing());
		toggle(switches, 0).performClick();
		waitFor(() -> !server.store().account("1").alerts.contains(0) && !ShadowDialog.getLatestDialog().isShowing());
		// a change that cannot be sent is undone
		Replies.fail(server, "/notification/updatenotifybar");
		// The toggle is taken from the row view the list actually shows. The check then sees the
		// same button that was clicked, flipped off at once and turned back on when the request
		// fails.
		layOut(switches);
		ToggleButton shown = (ToggleButton) switches.getChildAt(2).findViewById(R.id.tb_open);
		shown.performClick();
		assertFalse(shown.isChecked());
		waitFor(() -> shown.isChecked() && !ShadowDialog.getLatestDialog().isShowing());
		// Later requests in this test succeed again.
		Replies.restore(server, "/notification/updatenotifybar");

		// The resumed tab rebuilds the menu from switches 2, 8 and 12. Row 0 shows "逾期未归" and row
		// 1 shows "保养", now that switch 0 is off and switch 8 is on.
		shell.pause().resume();
		ListView menu = list(tab, R.id.menu_list);
		waitFor(() -> menu.getAdapter().getCount() == 3 && rowText(menu, 0, R.id.title).equals("逾期未归"));
		assertEquals("保养", rowText(menu, 1, R.id.title));
	}

	/**
	 * Finds the tb_open toggle in the row() view of the given position.
	 */
	private static ToggleButton toggle(ListView switches, int row) {
		return (ToggleButton) row(switches, row).findViewById(R.id.tb_open);
	}

	@Test
	public void personPageShowsTheAdministratorAndOpensItsEntries() {
		AdminPersonActivity person = person();
		assertEquals("王管理", text(person, R.id.person_account_name));
		assertEquals("示范出行公司", text(person, R.id.person_account_org));
		// entries and screens are paired by index: tapping entries[i] must start screens[i].
		int[] entries = {R.id.person_history_trip_layout, R.id.person_setting_layout, R.id.person_suggestion_layout,
				R.id.person_service_layout, R.id.person_about_layout};
		Class<?>[] screens = {HistoryUseCarActivity.class, PersonSettingActivity.class, SuggestActivity.class,
				ServiceProvisionActivity.class, PassengerAboutActivity.class};
		for (int i = 0; i < entries.length; i++) {
			click(person, entries[i]);
			assertEquals(screens[i].getName(), nextIntent(person).getComponent().getClassName());
		}

		click(person, R.id.person_hot_line_layout);
		// The hot-line entry offers a sheet whose first item calls the service number.
		callsFirstSheetItem(person, "4000000000");

		click(person, R.id.person_share_layout);
		Intent share = nextIntent(person);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The share text travels in the Intent that the chooser wraps as EXTRA_INTENT.
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("您身边车辆管理的智慧伙伴"));
	}

	@Test
	public void approvalHistoryPagesAndShowsTheDecidedApplication() {
		// Sixteen agreeing acts of account 1 give a first page of 15 history rows and a 16th after
		// pulling up. The act of account 2 must not appear among them.
		for (int i = 0; i < 16; i++) decided("80" + i);
		Store.Act other = new Store.Act();
		other.accId = "2";
		other.applyId = "800";
		other.type = "0";
		synchronized (server.store()) {
			server.store().acts.add(other);
		}
		synchronized (server.store()) {
			// Gives every application a check by account 2 with status "-1", so each detail lists
			// a second check after the agreeing one.
			for (Store.Apply a : server.store().applies) {
				Store.Check waiting = new Store.Check();
				waiting.accId = "2";
				waiting.status = "-1";
				a.checks.add(waiting);
			}
		}
		AdminPersonActivity person = person();
		click(person, R.id.person_history_admin_layout);
		AdminPersonHistoryActivity history = next(person, AdminPersonHistoryActivity.class);
		ListView rows = list(history, R.id.historyListView);
		waitFor(() -> rows.getAdapter().getCount() == 15);
		assertEquals("用车申请：张乘客", rowText(rows, 0, R.id.admin_history_item_text));
		pullUp(history, R.id.historyRefreshView, R.id.historyListView);
		waitFor(() -> rows.getAdapter().getCount() == 16);
		// The list is scrolled to its top before the 150-pixel pull-down, because the pull only
		// refreshes from the top.
		rows.setSelection(0);
		advance(100);
		pull(history.findViewById(R.id.historyRefreshView), 150);
		// the old rows go at once
		layOut(rows);
		assertEquals(0, rows.getChildCount());
		// After refreshing, the list is back to the first page of 15.
		waitFor(() -> rows.getAdapter().getCount() == 15);

		clickRow(rows, 0);
		AdminHistoryDetailActivity detail = next(history, AdminHistoryDetailActivity.class);
		waitFor(() -> text(detail, R.id.tx_apply_no).length() > 0);
		assertEquals("张乘客", text(detail, R.id.tx_apply_no));
		assertEquals("解放碑", text(detail, R.id.tx_time));
		assertEquals("重庆北站", text(detail, R.id.tx_reason));
		assertEquals("2人", text(detail, R.id.tx_destination));
		// The check list stays collapsed until the toggle is tapped.
		assertFalse(shown(detail, R.id.check_list));
		click(detail, R.id.collapsable_toggle);
		ListView checks = list(detail, R.id.check_list);
		assertTrue(shown(detail, R.id.check_list));
		assertEquals("同意", rowText(checks, 0, R.id.op_view));
		// a row reused for the check still waiting shows no time
		View reused = row(checks, 0);
		assertTrue(text(reused, R.id.check_time_view).length() > 0);
		// Row 0's view is rebound to the check at position 1. Its time must be cleared, not left
		// over from the agreeing check.
		checks.getAdapter().getView(1, reused, checks);
		assertEquals("", text(reused, R.id.check_time_view));
	}

	@Test
	public void logoutEndsTheSessionAndGoesBackToTheLogin() {
		AdminPersonActivity person = person();
		// Login left one token on the server. Logging out removes it, starts the login screen and
		// finishes the person page.
		assertEquals(1, server.store().tokens.size());
		click(person, R.id.person_log_out);
		assertEquals(LoginActivity.class.getName(), nextIntent(person).getComponent().getClassName());
		assertTrue(server.store().tokens.isEmpty());
		assertTrue(person.isFinishing());
	}
}
