package belnonix.iovpcv.mobile.admin1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.AdminActivity;
import belnonix.iovpcv.mobile.activity.DriverActivity;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminCarSendInfoActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminCarUserInfoActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminHomeActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminSelectCarInfoActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminSelectPersonInfoActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverHomeActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyPersonActivity;
import belnonix.iovpcv.mobile.api.ApiConfig;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.PinnedHeaderListView;

/**
 * The administrator's home, approval and dispatch (issue 9). The passenger's application is put
 * into the backend stand-in's state (张乘客, 解放碑 to 重庆北站, in two hours); everything after it
 * runs through the app's screens and the stand-in.
 */
public class ApprovalTest extends AppTestBase {

	private static final long HOUR = 3600000;
	private ActivityController<? extends Activity> shell;

	/** 张乘客's class-car application, waiting for the checker; status "3" once agreed. */
	private void apply(String id, String checker, String status) {
		Store.Apply a = new Store.Apply();
		a.id = id;
		a.by = "3";
		a.type = "1";
		a.useType = "1";
		a.chkMan = checker;
		a.saddr = "解放碑";
		a.eaddr = "重庆北站";
		a.num = "2";
		a.reason = "开会";
		a.status = status;
		a.created = System.currentTimeMillis();
		a.pst = a.created + 2 * HOUR;
		a.ped = a.pst + HOUR;
		Store.Check c = new Store.Check();
		c.id = id + "0";
		c.accId = checker;
		c.status = status.equals("1") ? "-1" : "1";
		c.op = status.equals("1") ? null : "同意";
		c.time = status.equals("1") ? 0 : a.created;
		a.checks.add(c);
		synchronized (server.store()) {
			server.store().applies.add(a);
		}
	}

	private <T extends Activity> T shell(LoginActivity login, String account, Class<T> type) {
		type(login, R.id.login_accname, account);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_login);
		ActivityController<T> c = Robolectric.buildActivity(type, nextIntent(login)).setup();
		shell = c;
		return c.get();
	}

	private AdminHomeActivity home() {
		AdminActivity admin = shell(next(launch(), LoginActivity.class), ADMIN, AdminActivity.class);
		AdminHomeActivity home = (AdminHomeActivity) admin.getLocalActivityManager().getActivity("one");
		waitFor(() -> shown(home, R.id.list) || !text(home, R.id.empty_title).startsWith("数据加载中"));
		return home;
	}

	/** Brings the home tab back to the front, which reloads it, and waits for the condition. */
	private void reload(BooleanSupplier loaded) {
		shell.pause().resume();
		waitFor(loaded);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the row's application, as the home's row tap does after the cancel check. */
	private <T extends Activity> T open(AdminHomeActivity home, int row, Class<T> screen) {
		clickRow((ListView) home.findViewById(R.id.list), row);
		return next(home, screen);
	}

	/** Lets the picker return its pick to the screen that started it. */
	private void returnPick(Activity from, Intent started, Activity picker) {
		assertTrue(picker.isFinishing());
		shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private Store.Apply stored(String id) {
		synchronized (server.store()) {
			return server.store().apply(id);
		}
	}

	@Test
	public void homeListsApprovalsAndDispatchesAndSaysWhenNoneOrCancelled() {
		AdminHomeActivity home = home();
		assertEquals("您未接到相关审批及派车申请", text(home, R.id.empty_title));

		apply("9001", "1", "1");
		apply("9002", "2", "3");
		ListView list = (ListView) home.findViewById(R.id.list);
		reload(() -> list.getAdapter().getCount() == 2);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("张乘客(行政部)的派车申请单", rowText(list, 0, R.id.title_view));
		assertEquals("张乘客(行政部)的用车申请单", rowText(list, 1, R.id.title_view));

		synchronized (server.store()) {
			server.store().apply("9001").status = "9";
		}
		clickRow(list, 1);
		waitFor(() -> "该申请已被取消".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(home).peekNextStartedActivity());
	}

	@Test
	public void theEmptyPanelReloadsOnlyAfterANetworkError() throws Exception {
		AdminHomeActivity home = home();
		apply("9001", "1", "1");
		click(home, R.id.empty_view);
		advance(500);
		assertEquals("您未接到相关审批及派车申请", text(home, R.id.empty_title));

		String url = ApiConfig.baseUrl;
		try (ServerSocket socket = new ServerSocket(0)) {
			ApiConfig.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/iov_inter";
		}
		reload(() -> text(home, R.id.empty_title).startsWith("网络出现问题"));
		assertEquals("点击屏幕，重新加载", text(home, R.id.empty_hint));
		ApiConfig.baseUrl = url;
		click(home, R.id.empty_view);
		waitFor(() -> shown(home, R.id.list));
		assertEquals(1, ((ListView) home.findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void aDecisionOnAnApplicationCancelledMeanwhileIsRefused() {
		apply("9001", "1", "1");
		AdminCarUserInfoActivity approve = open(home(), 0, AdminCarUserInfoActivity.class);
		waitFor(() -> text(approve, R.id.tx_apply_no).length() > 0);
		synchronized (server.store()) {
			server.store().apply("9001").status = "9";
		}
		click(approve, R.id.btn_agree);
		confirm("您确定同意该申请吗？");
		waitFor(() -> "该申请已处理或已取消".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(approve.isFinishing());
	}

	@Test
	public void anAgreedApplicationIsDispatchedAndTheDriverGetsTheTask() {
		apply("9001", "1", "1");
		AdminHomeActivity home = home();
		AdminCarUserInfoActivity approve = open(home, 0, AdminCarUserInfoActivity.class);
		waitFor(() -> text(approve, R.id.tx_apply_no).length() > 0);
		assertEquals("张乘客", text(approve, R.id.tx_apply_no));
		assertEquals("解放碑", text(approve, R.id.tx_plate));
		assertEquals("重庆北站", text(approve, R.id.tx_time));
		assertEquals("2人", text(approve, R.id.tx_phone));
		assertTrue(shown(approve, R.id.action_bar_panel));
		click(approve, R.id.collapsable_toggle);
		assertEquals(1, ((ListView) approve.findViewById(R.id.check_list)).getAdapter().getCount());

		type(approve, R.id.edit_comment, "同意用车");
		click(approve, R.id.btn_agree);
		confirm("您确定同意该申请吗？");
		waitFor(approve::isFinishing);
		assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
		assertEquals("3", stored("9001").status);

		ListView rows = (ListView) home.findViewById(R.id.list);
		reload(() -> rowText(rows, 0, R.id.title_view).endsWith("派车申请单"));
		AdminCarSendInfoActivity send = open(home, 0, AdminCarSendInfoActivity.class);
		waitFor(() -> text(send, R.id.admin_car_send_info_status_text).length() > 0);
		assertEquals("解放碑", text(send, R.id.admin_car_send_info_time_text_end));
		click(send, R.id.admin_car_send_info_person);
		Intent started = nextIntent(send);
		AdminSelectPersonInfoActivity drivers = Robolectric.buildActivity(AdminSelectPersonInfoActivity.class, started)
				.setup().get();
		waitFor(() -> shown(drivers, R.id.driverListView));
		ListView list = (ListView) drivers.findViewById(R.id.driverListView);
		assertEquals("刘司机", rowText(list, 0, R.id.name_view));
		clickRow(list, 0);
		returnPick(send, started, drivers);
		assertEquals("刘司机", text(send, R.id.admin_car_send_info_person_text));
		// 刘司机 has exactly one bound car, which is picked for him
		waitFor(() -> text(send, R.id.admin_car_send_info_car_number).length() > 0);
		assertEquals("渝A12345", text(send, R.id.admin_car_send_info_car_number));

		click(send, R.id.admin_car_send_info_send);
		confirm("您确定派车吗？");
		waitFor(send::isFinishing);
		assertEquals("派车成功", ShadowToast.getTextOfLatestToast());
		Store.Apply a = stored("9001");
		assertEquals("5", a.status);
		assertEquals("1", a.car);
		assertEquals("5", a.driver);

		// the driver, after the administrator logs out, finds the task on his home
		CommonUtil.logout(home);
		DriverActivity driver = shell(next(home, LoginActivity.class), DRIVER, DriverActivity.class);
		DriverHomeActivity task = (DriverHomeActivity) driver.getLocalActivityManager().getActivity("one");
		waitFor(() -> shown(task, R.id.ll_driver_task_content));
		assertEquals("解放碑", text(task, R.id.tv_driver_task_end_place));
	}

	@Test
	public void refusingAsksFirstRefusesADoubleTapAndForwardingHandsItToAnotherChecker() {
		apply("9001", "1", "1");
		apply("9002", "1", "1");
		AdminHomeActivity home = home();
		// rows come newest first
		AdminCarUserInfoActivity refuse = open(home, 1, AdminCarUserInfoActivity.class);
		waitFor(() -> text(refuse, R.id.tx_apply_no).length() > 0);
		// the stand-in holds the decision while its state is locked, so the second tap comes while sending
		synchronized (server.store()) {
			click(refuse, R.id.btn_reject);
			confirm("您确定拒绝该申请吗？");
			click(refuse, R.id.btn_reject);
			confirm("您确定拒绝该申请吗？");
			assertEquals("提交中，请稍后！", ShadowToast.getTextOfLatestToast());
		}
		waitFor(refuse::isFinishing);
		assertEquals("2", stored("9001").status);

		ListView rows = (ListView) home.findViewById(R.id.list);
		reload(() -> rows.getAdapter().getCount() == 1);
		AdminCarUserInfoActivity forward = open(home, 0, AdminCarUserInfoActivity.class);
		waitFor(() -> text(forward, R.id.tx_apply_no).length() > 0);
		click(forward, R.id.call_icon);
		shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
		AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("13800000003", shadowOf(sheet).getItems()[0].toString());
		shadowOf(sheet).clickOnItem(0);
		Intent call = nextIntent(forward);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000003", call.getDataString());

		click(forward, R.id.btn_transfer);
		Intent started = nextIntent(forward);
		assertEquals(1, started.getIntExtra("TYPE", 0));
		UserCarApplyPersonActivity checkers = Robolectric.buildActivity(UserCarApplyPersonActivity.class, started)
				.setup().get();
		ListView list = (ListView) checkers.findViewById(R.id.destination_lv);
		waitFor(() -> list.getAdapter().getCount() == 2);
		clickRow(list, 1);
		confirm("您确定流转该申请吗？");
		returnPick(forward, started, checkers);
		waitFor(forward::isFinishing);
		assertEquals("2", stored("9002").chkMan);
		assertEquals("1", stored("9002").status);

		reload(() -> text(home, R.id.empty_title).equals("您未接到相关审批及派车申请"));
		assertFalse(shown(home, R.id.list));
	}

	@Test
	public void dispatchNeedsADriverThenACarFoundByPlate() {
		apply("9001", "2", "3");
		AdminCarSendInfoActivity send = open(home(), 0, AdminCarSendInfoActivity.class);
		waitFor(() -> text(send, R.id.admin_car_send_info_status_text).length() > 0);
		click(send, R.id.admin_car_send_info_send);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		click(send, R.id.admin_car_send_info_car);
		assertEquals("请先选择驾驶员", ShadowToast.getTextOfLatestToast());

		click(send, R.id.admin_car_send_info_person);
		Intent started = nextIntent(send);
		AdminSelectPersonInfoActivity drivers = Robolectric.buildActivity(AdminSelectPersonInfoActivity.class, started)
				.setup().get();
		waitFor(() -> shown(drivers, R.id.driverListView));
		clickRow((ListView) drivers.findViewById(R.id.driverListView), 1);
		returnPick(send, started, drivers);
		waitFor(() -> text(send, R.id.admin_car_send_info_car_number).length() > 0);
		assertEquals("渝A23456", text(send, R.id.admin_car_send_info_car_number));

		click(send, R.id.admin_car_send_info_car);
		started = nextIntent(send);
		assertEquals("6", started.getStringExtra("DRIVERID"));
		AdminSelectCarInfoActivity cars = Robolectric.buildActivity(AdminSelectCarInfoActivity.class, started)
				.setup().get();
		PinnedHeaderListView list = (PinnedHeaderListView) cars.findViewById(R.id.carListView);
		waitFor(() -> shown(cars, R.id.carListView));
		// the bound group (its header, 渝A23456), then the unbound one (its header and two cars)
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("与驾驶员绑定车辆", rowText(list, 0, R.id.item_title));
		assertEquals("渝A23456", rowText(list, 1, R.id.item_title));
		assertEquals("未与驾驶员绑定车辆", rowText(list, 2, R.id.item_title));

		type(cars, R.id.admin_selectcar_edt, "A34");
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("渝A34567", rowText(list, 1, R.id.item_title));
		clickRow(list, 1);
		returnPick(send, started, cars);
		assertEquals("渝A34567", text(send, R.id.admin_car_send_info_car_number));

		click(send, R.id.admin_car_send_info_send);
		confirm("您确定派车吗？");
		waitFor(send::isFinishing);
		assertEquals("3", stored("9001").car);
		assertEquals("6", stored("9001").driver);
	}
}
