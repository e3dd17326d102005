/*
 * Walks the driver's screens from the login through the home tab, a task's detail, the history and
 * the person page. Each test seeds applications already dispatched to the driver with
 * dispatched(id, minutes ahead, from, to), then reads the screens. Some tests change a seeded
 * application under the store's lock while the app is open, to see how it reacts to status
 * changes. Applications move through status "5" (waiting), "7" (running), "8" (ended) and "9"
 * (cancelled).
 */
package belnonix.iovpcv.mobile.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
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

	/**
	 * One minute in milliseconds.
	 */
	private static final long MIN = 60000;

	private DriverHomeActivity home() {
		DriverActivity driver = login(DRIVER, DriverActivity.class);
		DriverHomeActivity home = (DriverHomeActivity) driver.getLocalActivityManager().getActivity("one");
		// Home is ready once the loading hint is gone or the current task's panel is shown.
		waitFor(() -> !text(home, R.id.tv_empty_view_hint).startsWith("数据加载中") || shown(home, R.id.ll_driver_task_content));
		return home;
	}

	/** Opens the driver's history from the person page. */
	private DriverHistoryActivity history(DriverHomeActivity home) {
		// The history is only reached through the person page, so both screens are opened in turn.
		click(home, R.id.ll_extend_driver_person_profile);
		DriverPersonActivity person = next(home, DriverPersonActivity.class);
		click(person, R.id.ll_extended_driver_history);
		return next(person, DriverHistoryActivity.class);
	}

	@Test
	public void homeShowsTheCurrentTaskAndListsTheOthers() {
		// The task an hour ahead becomes the current one, and the task a day ahead is the only row
		// listed below it.
		dispatched("9001", 60, "解放碑", "重庆北站");
		dispatched("9002", 24 * 60, "朝天门", "江北国际机场");
		DriverHomeActivity home = home();
		assertTrue(shown(home, R.id.ll_driver_task_content));
		assertEquals("即将开始任务", text(home, R.id.tv_driver_task_start_place));
		assertEquals("解放碑", text(home, R.id.tv_driver_task_end_place));
		assertEquals("重庆北站", text(home, R.id.tv_driver_car_task_status));
		assertEquals("乘车人：张乘客", text(home, R.id.tv_driver_task_destination));
		assertEquals("开始任务", text(home, R.id.tv_driver_car_plate_number));
		// A task not yet started shows a countdown to its departure.
		assertTrue(text(home, R.id.tv_driver_task_phone).startsWith("距出发还有"));
		ListView list = (ListView) home.findViewById(R.id.lv_drive_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("朝天门", rowText(list, 0, R.id.driver_start_address));
	}

	@Test
	public void noTaskShowsEmptyAndANetworkErrorRetriesOnTap() throws Exception {
		DriverHomeActivity home = home();
		assertEquals("您未接到相关出车任务", text(home, R.id.tv_empty_view_hint));
		click(home, R.id.ib_main_top_phone);
		assertEquals("暂无联系电话", ShadowToast.getTextOfLatestToast());

		// unreachable() returns the working base URL, which is put back before the retry tap.
		String url = unreachable();
		shell.pause().resume();
		waitFor(() -> text(home, R.id.tv_empty_view_hint).startsWith("网络出现问题"));
		assertEquals("点击屏幕，重新加载", text(home, R.id.tv_empty_view_sub_hint));

		ApiConfig.baseUrl = url;
		dispatched("9001", 60, "解放碑", "重庆北站");
		// Tapping the error view reloads and finds the task seeded meanwhile.
		click(home, R.id.ll_empty_view_root);
		waitFor(() -> shown(home, R.id.ll_driver_task_content));
		assertEquals("解放碑", text(home, R.id.tv_driver_task_end_place));
	}

	@Test
	public void openingAListedTaskShowsItsDetailAndCallsTheApplicant() {
		dispatched("9001", 60, "解放碑", "重庆北站");
		dispatched("9002", 24 * 60, "朝天门", "江北国际机场");
		DriverHomeActivity home = home();
		clickRow((ListView) home.findViewById(R.id.lv_drive_list), 0);
		Intent intent = nextIntent(home);
		// The listed row is the later task, 9002, passed as APPLYID.
		assertEquals("9002", intent.getStringExtra("APPLYID"));
		// Robolectric records the started intent without launching it, so the task screen is built
		// from that intent here.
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
		// The dispatched application carries one check.
		assertEquals(1, ((ListView) task.findViewById(R.id.check_list_view)).getAdapter().getCount());

		click(task, R.id.call_icon);
		callsFirstSheetItem(task, "13800000003");
	}

	@Test
	public void aCancelledTaskSaysSoAndTheListReloads() {
		dispatched("9001", 60, "解放碑", "重庆北站");
		Store.Apply other = dispatched("9002", 24 * 60, "朝天门", "江北国际机场");
		DriverHomeActivity home = home();
		ListView list = (ListView) home.findViewById(R.id.lv_drive_list);
		assertEquals(1, list.getAdapter().getCount());
		synchronized (server.store()) {
			// The application is cancelled after the list has loaded. Tapping its row makes the
			// app find the cancel, show a toast, reload to an empty list and start nothing.
			other.status = "9";
		}
		clickRow(list, 0);
		waitForToast("该申请已被取消");
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void startingRunsClockAndMileageAndEndingMovesTheTaskToHistory() {
		Store.Apply a = dispatched("9001", 60, "解放碑", "重庆北站");
		DriverHomeActivity home = home();
		// Starting asks for confirmation, then moves status "5" to "7" and turns the button into
		// "结束任务".
		click(home, R.id.ll_start_task_button);
		confirm("是否开启任务");
		waitFor(() -> text(home, R.id.tv_driver_task_start_place).equals("正在执行任务"));
		assertEquals("7", a.status);
		assertEquals("结束任务", text(home, R.id.tv_driver_car_plate_number));
		assertTrue(text(home, R.id.tv_driver_task_phone).startsWith("已执行"));
		// Mileage comes from location fixes, so only its format is checked.
		waitFor(() -> text(home, R.id.tv_driver_task_name_text).matches("行驶里程：[0-9.]+KM"));

		click(home, R.id.ll_start_task_button);
		confirm("确定结束任务");
		// Ending sets status "8" and leaves home empty.
		waitFor(() -> text(home, R.id.tv_empty_view_hint).equals("您未接到相关出车任务"));
		assertEquals("8", a.status);

		DriverHistoryActivity history = history(home);
		ListView list = (ListView) history.findViewById(R.id.plhl_history_list);
		// The grouped adapter counts two positions for the one finished task, with the task's
		// title at position 1.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("解放碑 - 重庆北站", rowText(list, 1, R.id.item_title));
	}

	@Test
	public void aTaskMoreThanTwoHoursAheadIsNotStarted() {
		// Three hours ahead is past the two-hour limit. A dialog refuses the start, and the status
		// stays "5" even after time is advanced.
		Store.Apply a = dispatched("9001", 3 * 60, "解放碑", "重庆北站");
		DriverHomeActivity home = home();
		click(home, R.id.ll_start_task_button);
		assertEquals("您只能开启两小时内的任务", shadowOf(dialog()).getMessage().toString());
		advance(1000);
		assertEquals("5", a.status);
		assertEquals("即将开始任务", text(home, R.id.tv_driver_task_start_place));
	}

	@Test
	public void homeCallsThePassenger() {
		dispatched("9001", 60, "解放碑", "重庆北站");
		DriverHomeActivity home = home();
		click(home, R.id.ib_main_top_phone);
		callsFirstSheetItem(home, "13800000003");
	}

	@Test
	public void historyPagesAndOpensADetail() {
		long now = System.currentTimeMillis();
		// Sixteen ended tasks, one per day going back, each 125 minutes long and 12.5 km.
		for (int i = 0; i < 16; i++) {
			Store.Apply a = dispatched(String.valueOf(9100 + i), -i * 24 * 60, "解放碑", "站" + i);
			a.status = "8";
			a.start = now - 125 * MIN;
			a.end = now;
			a.mileage = 12.5;
		}
		DriverHomeActivity home = home();
		DriverHistoryActivity history = history(home);
		ListView list = (ListView) history.findViewById(R.id.plhl_history_list);
		GroupedHistoryAdapter adapter = (GroupedHistoryAdapter) list.getAdapter();
		// children() counts task rows, not group rows: 15 on the first page, 16 after pulling up.
		waitFor(() -> children(adapter) == 15);

		// pull the list up at its end: the next page is added
		pullUp(history, R.id.xrv_refresh_view, R.id.plhl_history_list);
		waitFor(() -> children(adapter) == 16);

		clickRow(list, 1);
		DriverHistoryDetailActivity detail = next(history, DriverHistoryDetailActivity.class);
		waitFor(() -> text(detail, R.id.tv_latest_detail_check_name_one).length() > 0);
		// 12.5 km is shown with three decimals, and 125 minutes is shown as 2 hours 5 minutes.
		assertEquals("12.500KM", text(detail, R.id.tv_latest_detail_check_name_one));
		assertEquals("2小时5分钟", text(detail, R.id.tv_latest_detail_check_name_two));
		assertEquals(" 1.19L", text(detail, R.id.tv_latest_detail_check_name_four));
		assertEquals("王管理", text(detail, R.id.tv_history_detail_car_type));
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
		// items and opens are paired by index, and each is matched by the class name's ending.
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
