package belnonix.iovpcv.mobile.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.DriverActivity;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverHistoryActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverHistoryDetailActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverHomeActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverPersonActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverTaskActivity;
import belnonix.iovpcv.mobile.adapter.GroupedHistoryAdapter;
import belnonix.iovpcv.mobile.api.ApiConfig;

/**
 * The driver's jobs, from the login through DriverActivity's first tab. The tasks an administrator
 * dispatched to the driver (刘司机, car 渝A12345) are put into the backend stand-in's state: the
 * passenger's application and the administrator's dispatch are other areas' screens.
 */
public class DriverTest extends AppTestBase {

	private static final long MIN = 60000;
	private ActivityController<DriverActivity> shell;

	@After
	public void closeShell() {
		// stops the home screen's polling thread
		if (shell != null) shell.pause().stop().destroy();
	}

	/** An application of 张乘客 that 王管理 agreed and dispatched to 刘司机, planned to start in minutes. */
	private Store.Apply task(String id, long minutes, String from, String to) {
		Store.Apply a = new Store.Apply();
		a.id = id;
		a.by = "3";
		a.type = "1";
		a.useType = "1";
		a.chkMan = "1";
		a.saddr = from;
		a.eaddr = to;
		a.num = "2";
		a.reason = "开会";
		a.status = "5";
		a.car = "1";
		a.driver = "5";
		a.sendBy = "1";
		a.created = a.sendTime = System.currentTimeMillis();
		a.pst = a.created + minutes * MIN;
		a.ped = a.pst + 60 * MIN;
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

	private DriverHomeActivity home() {
		LoginActivity login = next(launch(), LoginActivity.class);
		type(login, R.id.login_accname, DRIVER);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_login);
		shell = Robolectric.buildActivity(DriverActivity.class, nextIntent(login)).setup();
		DriverHomeActivity home = (DriverHomeActivity) shell.get().getLocalActivityManager().getActivity("one");
		waitFor(() -> !text(home, R.id.tv_empty_view_hint).startsWith("数据加载中") || shown(home, R.id.ll_driver_task_content));
		return home;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(android.app.Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void callsFirstSheetItem(android.app.Activity from, String number) {
		shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
		assertEquals(number, shadowOf(dialog()).getItems()[0].toString());
		shadowOf(dialog()).clickOnItem(0);
		Intent call = nextIntent(from);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	@Test
	public void homeShowsTheCurrentTaskAndListsTheOthers() {
		task("9001", 60, "解放碑", "重庆北站");
		task("9002", 24 * 60, "朝天门", "江北国际机场");
		DriverHomeActivity home = home();
		assertTrue(shown(home, R.id.ll_driver_task_content));
		assertEquals("即将开始任务", text(home, R.id.tv_driver_task_start_place));
		assertEquals("解放碑", text(home, R.id.tv_driver_task_end_place));
		assertEquals("重庆北站", text(home, R.id.tv_driver_car_task_status));
		assertEquals("乘车人：张乘客", text(home, R.id.tv_driver_task_destination));
		assertEquals("开始任务", text(home, R.id.tv_driver_car_plate_number));
		assertTrue(text(home, R.id.tv_driver_task_phone).startsWith("距出发还有"));
		ListView list = (ListView) home.findViewById(R.id.lv_drive_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("朝天门", ((TextView) row.findViewById(R.id.driver_start_address)).getText().toString());
	}

	@Test
	public void noTaskShowsEmptyAndANetworkErrorRetriesOnTap() throws Exception {
		DriverHomeActivity home = home();
		assertEquals("您未接到相关出车任务", text(home, R.id.tv_empty_view_hint));
		click(home, R.id.ib_main_top_phone);
		assertEquals("暂无联系电话", ShadowToast.getTextOfLatestToast());

		String url = ApiConfig.baseUrl;
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		ApiConfig.baseUrl = "http://127.0.0.1:" + closed + "/iov_inter";
		shell.pause().resume();
		waitFor(() -> text(home, R.id.tv_empty_view_hint).startsWith("网络出现问题"));
		assertEquals("点击屏幕，重新加载", text(home, R.id.tv_empty_view_sub_hint));

		ApiConfig.baseUrl = url;
		task("9001", 60, "解放碑", "重庆北站");
		click(home, R.id.ll_empty_view_root);
		waitFor(() -> shown(home, R.id.ll_driver_task_content));
		assertEquals("解放碑", text(home, R.id.tv_driver_task_end_place));
	}

	@Test
	public void openingAListedTaskShowsItsDetailAndCallsTheApplicant() {
		task("9001", 60, "解放碑", "重庆北站");
		task("9002", 24 * 60, "朝天门", "江北国际机场");
		DriverHomeActivity home = home();
		clickRow((ListView) home.findViewById(R.id.lv_drive_list), 0);
		Intent intent = nextIntent(home);
		assertEquals("9002", intent.getStringExtra("APPLYID"));
		DriverTaskActivity task = Robolectric.buildActivity(DriverTaskActivity.class, intent).setup().get();
		waitFor(() -> text(task, R.id.apply_name).length() > 0);
		assertEquals("张乘客", text(task, R.id.apply_name));
		assertEquals("朝天门", text(task, R.id.mileage_text));
		assertEquals("江北国际机场", text(task, R.id.start_place_text));
		assertEquals("2人", text(task, R.id.car_type_text));
		assertEquals("王管理", text(task, R.id.remark_text));
		assertEquals("渝A12345", text(task, R.id.mileage_num_text));
		assertEquals("刘司机", text(task, R.id.duration_num_text));

		assertTrue(!shown(task, R.id.check_person_layout));
		click(task, R.id.check_header);
		assertTrue(shown(task, R.id.check_person_layout));
		assertEquals(1, ((ListView) task.findViewById(R.id.check_list_view)).getAdapter().getCount());

		click(task, R.id.call_icon);
		callsFirstSheetItem(task, "13800000003");
	}

	@Test
	public void aCancelledTaskSaysSoAndTheListReloads() {
		task("9001", 60, "解放碑", "重庆北站");
		Store.Apply other = task("9002", 24 * 60, "朝天门", "江北国际机场");
		DriverHomeActivity home = home();
		ListView list = (ListView) home.findViewById(R.id.lv_drive_list);
		assertEquals(1, list.getAdapter().getCount());
		synchronized (server.store()) {
			other.status = "9";
		}
		clickRow(list, 0);
		waitFor(() -> "该申请已被取消".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void startingRunsClockAndMileageAndEndingMovesTheTaskToHistory() {
		Store.Apply a = task("9001", 60, "解放碑", "重庆北站");
		DriverHomeActivity home = home();
		click(home, R.id.ll_start_task_button);
		assertEquals("是否开启任务", shadowOf(dialog()).getMessage().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> text(home, R.id.tv_driver_task_start_place).equals("正在执行任务"));
		assertEquals("7", a.status);
		assertEquals("结束任务", text(home, R.id.tv_driver_car_plate_number));
		assertTrue(text(home, R.id.tv_driver_task_phone).startsWith("已执行"));
		waitFor(() -> text(home, R.id.tv_driver_task_name_text).matches("行驶里程：[0-9.]+KM"));

		click(home, R.id.ll_start_task_button);
		assertEquals("确定结束任务", shadowOf(dialog()).getMessage().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> text(home, R.id.tv_empty_view_hint).equals("您未接到相关出车任务"));
		assertEquals("8", a.status);

		click(home, R.id.ll_extend_driver_person_profile);
		DriverPersonActivity person = next(home, DriverPersonActivity.class);
		click(person, R.id.ll_extended_driver_history);
		DriverHistoryActivity history = next(person, DriverHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.plhl_history_list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("解放碑 - 重庆北站", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
	}

	@Test
	public void aTaskMoreThanTwoHoursAheadIsNotStarted() {
		Store.Apply a = task("9001", 3 * 60, "解放碑", "重庆北站");
		DriverHomeActivity home = home();
		click(home, R.id.ll_start_task_button);
		assertEquals("您只能开启两小时内的任务", shadowOf(dialog()).getMessage().toString());
		advance(1000);
		assertEquals("5", a.status);
		assertEquals("即将开始任务", text(home, R.id.tv_driver_task_start_place));
	}

	@Test
	public void homeCallsThePassenger() {
		task("9001", 60, "解放碑", "重庆北站");
		DriverHomeActivity home = home();
		click(home, R.id.ib_main_top_phone);
		callsFirstSheetItem(home, "13800000003");
	}

	@Test
	public void historyPagesAndOpensADetail() {
		long now = System.currentTimeMillis();
		for (int i = 0; i < 16; i++) {
			Store.Apply a = task(String.valueOf(9100 + i), -i * 24 * 60, "解放碑", "站" + i);
			a.status = "8";
			a.start = now - 125 * MIN;
			a.end = now;
			a.mileage = 12.5;
		}
		DriverHomeActivity home = home();
		click(home, R.id.ll_extend_driver_person_profile);
		DriverPersonActivity person = next(home, DriverPersonActivity.class);
		click(person, R.id.ll_extended_driver_history);
		DriverHistoryActivity history = next(person, DriverHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.plhl_history_list);
		GroupedHistoryAdapter adapter = (GroupedHistoryAdapter) list.getAdapter();
		waitFor(() -> children(adapter) == 15);

		// pull the list up at its end: the next page is added
		list.setSelection(adapter.getCount() - 1);
		advance(100);
		View pull = history.findViewById(R.id.xrv_refresh_view);
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 150, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 150, 0));
		waitFor(() -> children(adapter) == 16);

		clickRow(list, 1);
		DriverHistoryDetailActivity detail = next(history, DriverHistoryDetailActivity.class);
		waitFor(() -> text(detail, R.id.tv_latest_detail_check_name_one).length() > 0);
		assertEquals("12.500KM", text(detail, R.id.tv_latest_detail_check_name_one));
		assertEquals("2小时5分钟", text(detail, R.id.tv_latest_detail_check_name_two));
		assertEquals(" 1.19L", text(detail, R.id.tv_latest_detail_check_name_four));
		assertEquals("王管理", text(detail, R.id.tv_history_detail_car_type));
	}

	private static int children(GroupedHistoryAdapter adapter) {
		int n = 0;
		for (int g = 0; g < adapter.getGroupCount(); g++) n += adapter.getChildrenCount(g);
		return n;
	}

	@Test
	public void personPageShowsTheDriverAndOpensItsItems() {
		DriverHomeActivity home = home();
		click(home, R.id.ll_extend_driver_person_profile);
		DriverPersonActivity person = next(home, DriverPersonActivity.class);
		assertEquals("刘司机", text(person, R.id.tv_driver_right_name));
		assertEquals("车队", text(person, R.id.tv_driver_right_org_name));
		int[] items = {R.id.ll_driver_person_setting, R.id.ll_extended_history, R.id.ll_extended_driver_history,
				R.id.ll_driver_suggest, R.id.ll_driver_service, R.id.ll_passenger_person_about};
		String[] opens = {"PersonSettingActivity", "HistoryUseCarActivity", "DriverHistoryActivity", "SuggestActivity",
				"ServiceProvisionActivity", "PassengerAboutActivity"};
		for (int i = 0; i < items.length; i++) {
			click(person, items[i]);
			assertTrue(nextIntent(person).getComponent().getClassName().endsWith("." + opens[i]));
		}
		click(person, R.id.ll_extend_share);
		assertEquals(Intent.ACTION_CHOOSER, nextIntent(person).getAction());
		click(person, R.id.ll_person_hot_line);
		callsFirstSheetItem(person, "4000000000");

		click(person, R.id.btn_logout);
		next(person, LoginActivity.class);
	}
}
