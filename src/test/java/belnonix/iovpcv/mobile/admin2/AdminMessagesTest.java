package belnonix.iovpcv.mobile.admin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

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

	private AdminMessageActivity messages() {
		AdminMessageActivity tab = tab(R.id.community_tab, "three");
		waitFor(() -> list(tab, R.id.list).getAdapter().getCount() > 0);
		return tab;
	}

	private static ListView list(android.app.Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	private AdminPersonActivity person() {
		AdminMessageActivity tab = messages();
		click(tab, R.id.btn_admin_person);
		return next(tab, AdminPersonActivity.class);
	}

	/** An application of 张乘客 that the administrator agreed (type "-1") a minute ago, and its message. */
	private void decided(String id) {
		Store.Apply a = new Store.Apply();
		a.id = id;
		a.by = "3";
		a.type = "1";
		a.useType = "1";
		a.saddr = "解放碑";
		a.eaddr = "重庆北站";
		a.num = "2";
		a.reason = "开会";
		a.status = "3";
		a.created = System.currentTimeMillis() - 120000;
		a.pst = a.created + 3600000;
		a.ped = a.pst + 3600000;
		Store.Check c = new Store.Check();
		c.accId = "1";
		c.status = "1";
		c.op = "同意";
		c.time = a.created + 60000;
		a.checks.add(c);
		Store.Act x = new Store.Act();
		x.accId = "1";
		x.applyId = id;
		x.type = "-1";
		x.time = c.time;
		Store.Note n = new Store.Note();
		n.id = "n" + id;
		n.accId = "1";
		n.type = "1";
		n.detailid = id;
		n.title = "您有新的用车申请";
		n.time = a.created;
		synchronized (server.store()) {
			server.store().applies.add(a);
			server.store().acts.add(x);
			server.store().notes.add(n);
		}
	}

	@Test
	public void noticesPageAndOpenTheirDetailAndTheRedDotFollowsTheUnreadCount() {
		for (int i = 0; i < 15; i++) decided("80" + i);
		AdminMessageActivity tab = messages();
		ListView notices = list(tab, R.id.list);
		View redDot = shell.get().findViewById(R.id.reddot_image);
		waitFor(() -> redDot.getVisibility() == View.VISIBLE);
		assertEquals(15, notices.getAdapter().getCount());
		pullUp(tab, R.id.message_xrefreshview, R.id.list);
		waitFor(() -> notices.getAdapter().getCount() == 16);

		clickRow(notices, 0);
		Intent apply = nextIntent(tab);
		assertEquals(AppointemntDetailActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals("8014", apply.getStringExtra("TASKID"));
		clickRow(notices, 15);
		Intent notice = nextIntent(tab);
		assertEquals(PassageMessageDetailActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals("1", notice.getStringExtra("infoId"));

		synchronized (server.store()) {
			for (Store.Note n : server.store().notes) n.read = true;
		}
		shell.pause().resume();
		waitFor(() -> redDot.getVisibility() == View.GONE);
	}

	@Test
	public void alertsListTheSwitchedOnTypesWithTheirUnreadAlerts() {
		synchronized (server.store()) {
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
		waitFor(() -> menu.getAdapter() != null && alerts.getAdapter().getCount() == 15);
		assertEquals(3, menu.getAdapter().getCount());
		String[] titles = {"超速", "逾期未归", "围栏告警"};
		for (int i = 0; i < 3; i++) {
			View item = menu.getAdapter().getView(i, null, menu);
			assertEquals(titles[i], text(item, R.id.title));
			// the first type's alerts are shown at once, so only the others keep their unread mark
			assertEquals(i > 0, item.findViewById(R.id.badge).getVisibility() == View.VISIBLE);
		}
		assertEquals("超速（渝A12345）", text(alerts.getAdapter().getView(0, null, alerts), R.id.title));
		pullUp(tab, R.id.left_xrefreshview, R.id.message_list);
		waitFor(() -> alerts.getAdapter().getCount() == 16);
		assertEquals("超速（渝A34567）", text(alerts.getAdapter().getView(15, null, alerts), R.id.title));
		menu.performItemClick(null, 1, 1);
		waitFor(() -> alerts.getAdapter().getCount() == 1);
		assertEquals("逾期未归（渝A23456）", text(alerts.getAdapter().getView(0, null, alerts), R.id.title));

		synchronized (server.store()) {
			server.store().account("1").alerts.clear();
		}
		shell.pause().resume();
		waitFor(() -> "请打开告警开关".equals(text(tab, R.id.empty_title)));
		assertEquals(0, alerts.getAdapter().getCount());
	}

	@Test
	public void alertSettingsShowTheServerSwitchesAndChangeThem() {
		AdminMessageActivity tab = messages();
		click(tab, R.id.tab_alert);
		click(tab, R.id.btn_message_setting);
		AdminMessageSettingActivity settings = next(tab, AdminMessageSettingActivity.class);
		ListView switches = list(settings, R.id.fence_list);
		waitFor(() -> switches.getAdapter().getCount() == 14 && toggle(switches, 0).isChecked());
		String on = "";
		for (int i = 0; i < 14; i++) on += toggle(switches, i).isChecked() ? "1" : "0";
		assertEquals("10100000000010", on);

		toggle(switches, 8).performClick();
		waitFor(() -> server.store().account("1").alerts.contains(8));
		toggle(switches, 0).performClick();
		waitFor(() -> !server.store().account("1").alerts.contains(0));

		shell.pause().resume();
		ListView menu = list(tab, R.id.menu_list);
		waitFor(() -> menu.getAdapter().getCount() == 3 && text(menu.getAdapter().getView(0, null, menu), R.id.title).equals("逾期未归"));
		assertEquals("保养", text(menu.getAdapter().getView(1, null, menu), R.id.title));
	}

	private static ToggleButton toggle(ListView switches, int row) {
		return (ToggleButton) switches.getAdapter().getView(row, null, switches).findViewById(R.id.tb_open);
	}

	@Test
	public void personPageShowsTheAdministratorAndOpensItsEntries() {
		AdminPersonActivity person = person();
		assertEquals("王管理", text(person, R.id.person_account_name));
		assertEquals("示范出行公司", text(person, R.id.person_account_org));
		int[] entries = {R.id.person_history_trip_layout, R.id.person_setting_layout, R.id.person_suggestion_layout,
				R.id.person_service_layout, R.id.person_about_layout};
		Class<?>[] screens = {HistoryUseCarActivity.class, PersonSettingActivity.class, SuggestActivity.class,
				ServiceProvisionActivity.class, PassengerAboutActivity.class};
		for (int i = 0; i < entries.length; i++) {
			click(person, entries[i]);
			assertEquals(screens[i].getName(), nextIntent(person).getComponent().getClassName());
		}

		click(person, R.id.person_hot_line_layout);
		AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("4000000000", shadowOf(sheet).getItems()[0].toString());
		shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
		shadowOf(sheet).clickOnItem(0);
		assertEquals("tel:4000000000", nextIntent(person).getDataString());

		click(person, R.id.person_share_layout);
		Intent share = nextIntent(person);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("您身边车辆管理的智慧伙伴"));
	}

	@Test
	public void approvalHistoryPagesAndShowsTheDecidedApplication() {
		for (int i = 0; i < 16; i++) decided("80" + i);
		Store.Act other = new Store.Act();
		other.accId = "2";
		other.applyId = "800";
		other.type = "0";
		synchronized (server.store()) {
			server.store().acts.add(other);
		}
		AdminPersonActivity person = person();
		click(person, R.id.person_history_admin_layout);
		AdminPersonHistoryActivity history = next(person, AdminPersonHistoryActivity.class);
		ListView rows = list(history, R.id.historyListView);
		waitFor(() -> rows.getAdapter().getCount() == 15);
		assertEquals("用车申请：张乘客", text(rows.getAdapter().getView(0, null, rows), R.id.admin_history_item_text));
		pullUp(history, R.id.historyRefreshView, R.id.historyListView);
		waitFor(() -> rows.getAdapter().getCount() == 16);

		clickRow(rows, 0);
		AdminHistoryDetailActivity detail = next(history, AdminHistoryDetailActivity.class);
		waitFor(() -> text(detail, R.id.tx_apply_no).length() > 0);
		assertEquals("张乘客", text(detail, R.id.tx_apply_no));
		assertEquals("解放碑", text(detail, R.id.tx_time));
		assertEquals("重庆北站", text(detail, R.id.tx_reason));
		assertEquals("2人", text(detail, R.id.tx_destination));
		assertFalse(shown(detail, R.id.check_list));
		click(detail, R.id.collapsable_toggle);
		ListView checks = list(detail, R.id.check_list);
		assertTrue(shown(detail, R.id.check_list));
		assertEquals("同意", text(checks.getAdapter().getView(0, null, checks), R.id.op_view));
	}

	@Test
	public void logoutEndsTheSessionAndGoesBackToTheLogin() {
		AdminPersonActivity person = person();
		assertEquals(1, server.store().tokens.size());
		click(person, R.id.person_log_out);
		assertEquals(LoginActivity.class.getName(), nextIntent(person).getComponent().getClassName());
		assertTrue(server.store().tokens.isEmpty());
		assertTrue(person.isFinishing());
	}
}
