/*
 * Drives the administrator's side of a car application from start to end under Robolectric.
 * Helpers seed applications into the test server's store, log in as the administrator and reach
 * the home tab held by the admin activity. Each test then taps through the approval, refusal,
 * forwarding or dispatch screens and checks both the views and the store. Reads and writes of the
 * store are made while holding the store's own monitor, and the refusal test holds that same lock
 * to keep a decision pending. Order matters: the home must have finished its first load before
 * reload() or open() is used.
 */
package belnonix.iovpcv.mobile.admin1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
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
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyPersonActivity;
import belnonix.iovpcv.mobile.api.ApiConfig;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.pass1.ApplySteps;
import belnonix.iovpcv.mobile.widget.PinnedHeaderListView;

/**
 * The administrator's home, approval and dispatch (issue 9). The passenger's application is mostly
 * put into the backend stand-in's state (张乘客, 解放碑 to 重庆北站, in two hours); the dispatch test
 * has 张乘客 make it through his apply tab. Everything after it runs through the app's screens and the stand-in.
 */
public class ApprovalTest extends ApplySteps {

	/** 张乘客's class-car application in two hours, with the checker's check waiting (status "1") or agreed. */
	private void apply(String id, String checker, String status) {
		// Fixes everything but the id, checker and status: the second argument "1" and the 120 are
		// what the doc comment reads as a class-car application two hours ahead, and the start and
		// end places are the same in every test.
		apply(id, "1", checker, status, 120, "解放碑", "重庆北站");
	}

	private AdminHomeActivity home() {
		// Starts from a fresh launch and follows it to the login screen, for tests where no other
		// screen is open yet.
		return home(next(launch(), LoginActivity.class));
	}

	private AdminHomeActivity home(LoginActivity login) {
		AdminActivity admin = login(login, ADMIN, AdminActivity.class);
		// The home tab is not started on its own; it is the child registered under "one" in the
		// admin activity's local activity manager.
		AdminHomeActivity home = (AdminHomeActivity) admin.getLocalActivityManager().getActivity("one");
		// Loading is over when the list shows or the empty title no longer starts with the loading
		// text; waiting on the list alone would hang when there is nothing to list.
		waitFor(() -> shown(home, R.id.list) || !text(home, R.id.empty_title).startsWith("数据加载中"));
		return home;
	}

	/** Brings the home tab back to the front, which reloads it, and waits for the condition. */
	private void reload(BooleanSupplier loaded) {
		// Pausing and resuming is what triggers the reload, so the condition must describe the new
		// data, or the wait could pass on the old rows.
		shell.pause().resume();
		waitFor(loaded);
	}

	/** Opens the row's application, as the home's row tap does after the cancel check. */
	private <T extends Activity> T open(AdminHomeActivity home, int row, Class<T> screen) {
		clickRow((ListView) home.findViewById(R.id.list), row);
		// The tap may start nothing, as for a cancelled application, so the screen is fetched only
		// through next(), which expects the given class.
		return next(home, screen);
	}

	private Store.Apply stored(String id) {
		// The server answers requests while the test runs, so reads take the same lock as its
		// writes.
		synchronized (server.store()) {
			return server.store().apply(id);
		}
	}

	@Test
	public void homeListsApprovalsAndDispatchesAndSaysWhenNoneOrCancelled() {
		AdminHomeActivity home = home();
		// With nothing seeded yet, the first load ends on the empty message.
		assertEquals("您未接到相关审批及派车申请", text(home, R.id.empty_title));

		// 9001 waits on checker "1" with status "1"; 9002 is with checker "2" at status "3" and
		// shows below as a dispatch form.
		apply("9001", "1", "1");
		apply("9002", "2", "3");
		ListView list = (ListView) home.findViewById(R.id.list);
		// The home loaded before these were seeded, so only a reload shows them.
		reload(() -> list.getAdapter().getCount() == 2);
		assertEquals(2, list.getAdapter().getCount());
		// Rows come newest first, so 9002 is row 0 and 9001 is row 1.
		assertEquals("张乘客(行政部)的派车申请单", rowText(list, 0, R.id.title_view));
		assertEquals("张乘客(行政部)的用车申请单", rowText(list, 1, R.id.title_view));

		synchronized (server.store()) {
			// The status changes after the list was drawn, so the row is still there but the tap's
			// fresh check finds it cancelled.
			server.store().apply("9001").status = "9";
		}
		clickRow(list, 1);
		waitForToast("该申请已被取消");
		// A cancelled application opens no screen at all.
		assertNull(shadowOf(home).peekNextStartedActivity());
	}

	@Test
	public void theEmptyPanelReloadsOnlyAfterANetworkError() throws Exception {
		AdminHomeActivity home = home();
		apply("9001", "1", "1");
		// While the empty view shows the no-data message, tapping it does not reload: half a
		// second later the message is unchanged even though 9001 now exists.
		click(home, R.id.empty_view);
		advance(500);
		assertEquals("您未接到相关审批及派车申请", text(home, R.id.empty_title));

		// The URL handed back here is put back into ApiConfig.baseUrl below, so the retry reaches
		// the server again.
		String url = unreachable();
		reload(() -> text(home, R.id.empty_title).startsWith("网络出现问题"));
		assertEquals("点击屏幕，重新加载", text(home, R.id.empty_hint));
		ApiConfig.baseUrl = url;
		// After a network error the same tap does reload, and now lists the one seeded
		// application.
		click(home, R.id.empty_view);
		waitFor(() -> shown(home, R.id.list));
		assertEquals(1, ((ListView) home.findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void aDecisionOnAnApplicationCancelledMeanwhileIsRefused() {
		apply("9001", "1", "1");
		AdminCarUserInfoActivity approve = open(home(), 0, AdminCarUserInfoActivity.class);
		// The applicant field filling in marks the detail load as finished.
		waitFor(() -> text(approve, R.id.tx_apply_no).length() > 0);
		synchronized (server.store()) {
			// The cancel lands after the screen loaded, so only the server's answer to the
			// decision can catch it.
			server.store().apply("9001").status = "9";
		}
		click(approve, R.id.btn_agree);
		confirm("您确定同意该申请吗？");
		waitForToast("该申请已处理或已取消");
		// A refused decision leaves the screen open instead of finishing it.
		assertFalse(approve.isFinishing());
	}

	@Test
	public void anAgreedApplicationIsDispatchedAndTheDriverGetsTheTask() {
		// 张乘客 applies through his apply tab, to 王管理, and logs out
		UserCarApplyActivity form = applyTab();
		fillUpToChecker(form);
		type(form, R.id.app_car_menu_riding_pan_tv, "2");
		click(form, R.id.app_car_submit);
		waitForToast("申请已成功提交,请留意消息");
		// The submitted application is read back as the store's first entry to get the id used for
		// the checks below.
		String id = server.store().applies.get(0).id;
		CommonUtil.logout(form);
		// Logging out from the form leads to the login screen, so the overload that takes it is
		// used.
		AdminHomeActivity home = home(next(form, LoginActivity.class));
		AdminCarUserInfoActivity approve = open(home, 0, AdminCarUserInfoActivity.class);
		waitFor(() -> text(approve, R.id.tx_apply_no).length() > 0);
		assertEquals("张乘客", text(approve, R.id.tx_apply_no));
		// These view ids do not match what they hold on this screen: tx_plate shows a place,
		// tx_time an area and tx_phone the passenger count typed above.
		assertEquals("北门", text(approve, R.id.tx_plate));
		assertEquals("北区园区", text(approve, R.id.tx_time));
		assertEquals("2人", text(approve, R.id.tx_phone));
		assertTrue(shown(approve, R.id.action_bar_panel));
		click(approve, R.id.collapsable_toggle);
		// The check history sits in a collapsible panel; once opened it lists the one check made
		// so far.
		assertEquals(1, ((ListView) approve.findViewById(R.id.check_list)).getAdapter().getCount());

		type(approve, R.id.edit_comment, "同意用车");
		click(approve, R.id.btn_agree);
		confirm("您确定同意该申请吗？");
		waitFor(approve::isFinishing);
		assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
		// Agreeing moves the application to status "3", the status the dispatch rows in the first
		// test were seeded with.
		assertEquals("3", stored(id).status);

		ListView rows = (ListView) home.findViewById(R.id.list);
		// The row turns into a dispatch form once the agreement is stored, which is what the
		// reload waits for.
		reload(() -> rowText(rows, 0, R.id.title_view).endsWith("派车申请单"));
		AdminCarSendInfoActivity send = open(home, 0, AdminCarSendInfoActivity.class);
		waitFor(() -> text(send, R.id.admin_car_send_info_status_text).length() > 0);
		assertEquals("北门", text(send, R.id.admin_car_send_info_time_text_end));
		// choose opens the picker through the given button, runs the block on the picker screen
		// and returns to the dispatch screen with its pick.
		choose(send, R.id.admin_car_send_info_person, AdminSelectPersonInfoActivity.class, drivers -> {
			waitFor(() -> shown(drivers, R.id.driverListView));
			ListView list = (ListView) drivers.findViewById(R.id.driverListView);
			assertEquals("刘司机", rowText(list, 0, R.id.name_view));
			clickRow(list, 0);
		});
		assertEquals("刘司机", text(send, R.id.admin_car_send_info_person_text));
		// 刘司机 has exactly one bound car, which is picked for him
		waitFor(() -> text(send, R.id.admin_car_send_info_car_number).length() > 0);
		assertEquals("渝A12345", text(send, R.id.admin_car_send_info_car_number));
		// a driver with no bound car clears the car, and sending waits for one
		synchronized (server.store()) {
			// Unbinding the second car from its driver leaves the second driver in the picker with
			// no car, so picking him must empty the car field.
			server.store().cars.get(1).driver = null;
		}
		choose(send, R.id.admin_car_send_info_person, AdminSelectPersonInfoActivity.class, drivers -> {
			waitFor(() -> shown(drivers, R.id.driverListView));
			clickRow((ListView) drivers.findViewById(R.id.driverListView), 1);
		});
		assertEquals("", text(send, R.id.admin_car_send_info_car_number));
		AlertDialog before = dialog();
		click(send, R.id.admin_car_send_info_send);
		// Sending without a car opens no confirm dialog: the latest dialog is the same object
		// before and after the tap.
		assertEquals(before, dialog());
		choose(send, R.id.admin_car_send_info_person, AdminSelectPersonInfoActivity.class, drivers -> {
			waitFor(() -> shown(drivers, R.id.driverListView));
			clickRow((ListView) drivers.findViewById(R.id.driverListView), 0);
		});
		// Picking the first driver again brings back his one bound car.
		waitFor(() -> text(send, R.id.admin_car_send_info_car_number).length() > 0);

		click(send, R.id.admin_car_send_info_send);
		confirm("您确定派车吗？");
		waitFor(send::isFinishing);
		assertEquals("派车成功", ShadowToast.getTextOfLatestToast());
		Store.Apply a = stored(id);
		assertEquals("5", a.status);
		assertEquals("1", a.car);
		// Dispatch stores status "5" with car id "1" and driver id "5".
		assertEquals("5", a.driver);

		// the driver, after the administrator logs out, finds the task on his home
		CommonUtil.logout(home);
		DriverActivity driver = login(next(home, LoginActivity.class), DRIVER, DriverActivity.class);
		DriverHomeActivity task = (DriverHomeActivity) driver.getLocalActivityManager().getActivity("one");
		waitFor(() -> shown(task, R.id.ll_driver_task_content));
		// The driver's home shows the dispatched task with its end place.
		assertEquals("北门", text(task, R.id.tv_driver_task_end_place));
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
			// The second tap and its confirm come while the first request is still blocked, so the
			// screen answers with the submitting toast instead of sending twice.
			assertEquals("提交中，请稍后！", ShadowToast.getTextOfLatestToast());
		}
		waitFor(refuse::isFinishing);
		// Refusing stores status "2".
		assertEquals("2", stored("9001").status);

		ListView rows = (ListView) home.findViewById(R.id.list);
		// Only 9002 is left to list after the refusal.
		reload(() -> rows.getAdapter().getCount() == 1);
		AdminCarUserInfoActivity forward = open(home, 0, AdminCarUserInfoActivity.class);
		waitFor(() -> text(forward, R.id.tx_apply_no).length() > 0);
		click(forward, R.id.call_icon);
		// The call icon opens a sheet whose first item dials the applicant's number.
		callsFirstSheetItem(forward, "13800000003");

		choose(forward, R.id.btn_transfer, UserCarApplyPersonActivity.class, checkers -> {
			assertEquals(1, checkers.getIntent().getIntExtra("TYPE", 0));
			ListView list = (ListView) checkers.findViewById(R.id.destination_lv);
			// The checker picker, opened with TYPE 1, lists two checkers; row 1 is the other one,
			// and its confirm is answered before returning.
			waitFor(() -> list.getAdapter().getCount() == 2);
			clickRow(list, 1);
			confirm("您确定流转该申请吗？");
		});
		waitFor(forward::isFinishing);
		assertEquals("2", stored("9002").chkMan);
		// Forwarding changes only the checker, to "2", and keeps the status at "1".
		assertEquals("1", stored("9002").status);

		// An application waiting on checker "2" is not listed for this administrator, so the home
		// ends empty and hides its list.
		reload(() -> text(home, R.id.empty_title).equals("您未接到相关审批及派车申请"));
		assertFalse(shown(home, R.id.list));
	}

	@Test
	public void dispatchNeedsADriverThenACarFoundByPlate() {
		apply("9001", "2", "3");
		AdminCarSendInfoActivity send = open(home(), 0, AdminCarSendInfoActivity.class);
		waitFor(() -> text(send, R.id.admin_car_send_info_status_text).length() > 0);
		click(send, R.id.admin_car_send_info_send);
		// Sending with no driver chosen opens no dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		click(send, R.id.admin_car_send_info_car);
		// The car picker will not open until a driver is chosen.
		assertEquals("请先选择驾驶员", ShadowToast.getTextOfLatestToast());

		choose(send, R.id.admin_car_send_info_person, AdminSelectPersonInfoActivity.class, drivers -> {
			waitFor(() -> shown(drivers, R.id.driverListView));
			clickRow((ListView) drivers.findViewById(R.id.driverListView), 1);
		});
		waitFor(() -> text(send, R.id.admin_car_send_info_car_number).length() > 0);
		// The second driver's one bound car is filled in on its own.
		assertEquals("渝A23456", text(send, R.id.admin_car_send_info_car_number));

		choose(send, R.id.admin_car_send_info_car, AdminSelectCarInfoActivity.class, cars -> {
			// The car picker gets the chosen driver's id, "6", to split cars into bound and
			// unbound groups.
			assertEquals("6", cars.getIntent().getStringExtra("DRIVERID"));
			PinnedHeaderListView list = (PinnedHeaderListView) cars.findViewById(R.id.carListView);
			waitFor(() -> shown(cars, R.id.carListView));
			// the bound group (its header, 渝A23456), then the unbound one (its header and two cars)
			assertEquals(5, list.getAdapter().getCount());
			assertEquals("与驾驶员绑定车辆", rowText(list, 0, R.id.item_title));
			assertEquals("渝A23456", rowText(list, 1, R.id.item_title));
			assertEquals("未与驾驶员绑定车辆", rowText(list, 2, R.id.item_title));

			type(cars, R.id.admin_selectcar_edt, "A34");
			// The filter keeps only groups with a match, so "A34" leaves the unbound header and
			// one car: 2 rows.
			waitFor(() -> list.getAdapter().getCount() == 2);
			assertEquals("渝A34567", rowText(list, 1, R.id.item_title));
			clickRow(list, 1);
		});
		assertEquals("渝A34567", text(send, R.id.admin_car_send_info_car_number));

		click(send, R.id.admin_car_send_info_send);
		confirm("您确定派车吗？");
		waitFor(send::isFinishing);
		assertEquals("3", stored("9001").car);
		// The car found by plate, id "3", is stored together with driver "6".
		assertEquals("6", stored("9001").driver);
	}
}
