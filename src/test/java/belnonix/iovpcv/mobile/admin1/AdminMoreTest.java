/*
 * Drives the administrator's more tab from a real login against the in-process backend. Each test
 * adds its extra rows to the backend's store under the store's lock before the app asks for them.
 * more() logs in, opens the tab and takes its activity from the shell's LocalActivityManager, and
 * fences() goes on to the fence list. The tests then follow each screen by its started intent and
 * check both what the screens show and, where the app writes, the store's state.
 */
package belnonix.iovpcv.mobile.admin1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.AdminActivity;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreCarInfoActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreCarInfoDetailActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreElectFenceActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreElectFenceAddActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreElectFenceCarInfoActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreElectFenceRegionActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreNoticeActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreNoticeDetailActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreNoticePreviewActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreNoticeReleaseActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreNoticeReleaseObjectActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyActivity;
import belnonix.iovpcv.mobile.api.CommonUtil;

/**
 * The administrator's more tab (issue 11): its entries, car information, electronic fences and
 * notices, from the login through the tab's screens against the backend stand-in and its seed.
 */
public class AdminMoreTest extends AppTestBase {

	private AdminMoreActivity more(LoginActivity login, String account) {
		AdminActivity admin = login(login, account, AdminActivity.class);
		click(admin, R.id.message_tab);
		// The more tab is fetched under the local id "two"; the cast fails if another activity
		// holds that id.
		return (AdminMoreActivity) admin.getLocalActivityManager().getActivity("two");
	}

	private AdminMoreActivity more() {
		return more(next(launch(), LoginActivity.class), ADMIN);
	}

	@Test
	public void theEntriesFollowTheLoginSwitchesAndApplyOpensTheApplyForm() {
		AdminMoreActivity more = more();
		// For the administrator all five entries show; the checker account below loses notices and
		// fences.
		for (int id : new int[] {R.id.more_car_apply, R.id.more_car_info, R.id.more_notice, R.id.more_electricfence,
				R.id.more_person})
			assertTrue(shown(more, id));
		click(more, R.id.more_car_apply);
		UserCarApplyActivity apply = next(more, UserCarApplyActivity.class);
		// The form opened from here receives AppoinType 1 through its intent.
		assertEquals(1, apply.getIntent().getIntExtra("AppoinType", 0));
		assertTrue(shown(apply, R.id.app_car_submit));

		// 李审批's switches are "1,0,0": no notices, no fences
		CommonUtil.logout(more);
		// Logging out starts the login screen from the tab; that screen is followed and used to
		// log in as the checker.
		more = more(next(more, LoginActivity.class), CHECKER);
		assertTrue(shown(more, R.id.more_car_info));
		assertFalse(shown(more, R.id.more_notice));
		assertFalse(shown(more, R.id.more_electricfence));
	}

	@Test
	public void carInformationPagesSearchesByPlateAndShowsACar() {
		synchronized (server.store()) {
			// Adds fourteen cars in org 100: i = 0 gives id "100" and plate 渝B10000, and i = 13
			// gives id "113" and plate 渝B10013.
			for (int i = 0; i < 14; i++) {
				Store.Car c = new Store.Car();
				c.id = String.valueOf(100 + i);
				c.plate = "渝B" + (10000 + i);
				c.org = "100";
				c.lat = 29.5634;
				c.lng = 106.5839;
				server.store().cars.add(c);
			}
		}
		AdminMoreActivity more = more();
		click(more, R.id.more_car_info);
		AdminMoreCarInfoActivity cars = next(more, AdminMoreCarInfoActivity.class);
		ListView list = (ListView) cars.findViewById(R.id.car_list);
		// The first page stops at 15 rows although more cars exist; pulling up at the end brings
		// the list to 17.
		waitFor(() -> list.getAdapter().getCount() == 15);
		pullUp(cars, R.id.refresh_view, R.id.car_list);
		waitFor(() -> list.getAdapter().getCount() == 17);

		// Typing alone starts the search, with no button press; only the seed car whose plate
		// contains A23 remains.
		type(cars, R.id.secarch_edit_text, "A23");
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("渝A23456", rowText(list, 0, R.id.plateNumberText));
		clickRow(list, 0);
		AdminMoreCarInfoDetailActivity car = next(cars, AdminMoreCarInfoDetailActivity.class);
		assertEquals("渝A23456", text(car, R.id.car_titlename));
		// The detail fields load after the screen opens, so the wait ends once the first one has
		// text.
		waitFor(() -> text(car, R.id.car_platenumber).length() > 0);
		assertEquals("示范出行公司", text(car, R.id.car_platenumber));
		assertEquals("大众帕萨特", text(car, R.id.car_detail_owner));
		// Expects a number with exactly three decimals followed by KM, such as 1234.567KM.
		assertTrue(text(car, R.id.car_detail_org).matches("\\d+\\.\\d{3}KM"));
		assertEquals("2025-11-20", text(car, R.id.car_detail_type));
		// the insurance date is unset
		assertEquals("", text(car, R.id.car_detail_status));
		assertEquals("2026-01-10", text(car, R.id.car_detail_remark));
	}

	@Test
	public void fencesPageAndShowTheirRuleRegionAndCars() throws Exception {
		// A 4×4 PNG in the temp directory, named with nanoTime so that runs do not share it,
		// becomes car 0's logo as a file URI; car 1 gets no logo.
		File logo = new File(System.getProperty("java.io.tmpdir"), "logo" + System.nanoTime() + ".png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", logo);
		synchronized (server.store()) {
			server.store().cars.get(0).logo = logo.toURI().toString();
			server.store().cars.get(1).logo = null;
		}
		AdminMoreElectFenceActivity fences = fences();
		ListView list = (ListView) fences.findViewById(R.id.fence_list);
		// fences() has already waited for both rows, so row 0 can be read at once.
		assertEquals("总部园区", rowText(list, 0, R.id.fenceNameText));
		pullUp(fences, R.id.refresh_view, R.id.fence_list);
		// Both fences fit on the first page, so pulling for more only brings the toast.
		waitForToast("没有更多围栏信息了");

		clickRow(list, 0);
		AdminMoreElectFenceAddActivity fence = next(fences, AdminMoreElectFenceAddActivity.class);
		assertEquals("总部园区", text(fence, R.id.fence_name_text));
		// The rules arrive after the screen opens; rule_in is read once rule_out has text.
		waitFor(() -> text(fence, R.id.fence_setting_electric_warning_rule_out).length() > 0);
		assertEquals("禁止驶出", text(fence, R.id.fence_setting_electric_warning_rule_in));
		assertEquals("08:00-18:00", text(fence, R.id.fence_setting_electric_warning_rule_out));
		click(fence, R.id.fence_setting_electric_warning_rule);
		// Item 0 of the rule dialog turns the in-rule on screen to 禁止驶入.
		shadowOf(dialog()).clickOnItem(0);
		assertEquals("禁止驶入", text(fence, R.id.fence_setting_electric_warning_rule_in));

		click(fence, R.id.fence_car_region);
		AdminMoreElectFenceRegionActivity region = next(fence, AdminMoreElectFenceRegionActivity.class);
		BaiduMap map = ((MapView) region.findViewById(R.id.record_detail_mapView)).getMap();
		int circles = 0, markers = 0;
		// Overlays are counted by type: this fence draws exactly one Circle and two Markers.
		for (Object o : map.getOverlays()) {
			if (o instanceof Circle) circles++;
			if (o instanceof Marker) markers++;
		}
		assertEquals(1, circles);
		assertEquals(2, markers);

		click(fence, R.id.fence_car_button);
		AdminMoreElectFenceCarInfoActivity cars = next(fence, AdminMoreElectFenceCarInfoActivity.class);
		ListView carList = (ListView) cars.findViewById(R.id.car_list);
		// The fence's car list is ready at once, with two cars and its empty view hidden.
		assertEquals(2, carList.getAdapter().getCount());
		assertEquals("渝A12345", rowText(carList, 0, R.id.plateNumberText));
		assertFalse(shown(cars, R.id.active_empty_view));
		// a row reused for the car without a logo shows none
		View reused = row(carList, 0);
		ImageView logoView = (ImageView) reused.findViewById(R.id.logoImage);
		// The logo loads asynchronously, so it must be in the view before reusing the row can show
		// it being cleared.
		waitFor(() -> logoView.getDrawable() != null);
		carList.getAdapter().getView(1, reused, carList);
		assertNull(logoView.getDrawable());
	}

	@Test
	public void aFenceSwitchesOnAndBackOffOnTheServer() {
		AdminMoreElectFenceActivity fences = fences();
		ListView list = (ListView) fences.findViewById(R.id.fence_list);
		// The switch sits in a fresh row from the adapter; clicking it still changes the fence in
		// the store.
		ToggleButton toggle = (ToggleButton) row(list, 1).findViewById(R.id.fenceSwitch);
		assertFalse(toggle.isChecked());
		toggle.performClick();
		waitForToast("设置成功");
		// Read straight from the store: "1" once the success toast shows.
		assertEquals("1", fenceStatus(1));
		toggle.performClick();
		// The second click has no toast to wait on, so the store is polled until it reads "0".
		waitFor(() -> fenceStatus(1).equals("0"));
	}

	/** Opens more → electronic fences as the administrator, once the list holds the seed's two. */
	private AdminMoreElectFenceActivity fences() {
		AdminMoreActivity more = more();
		click(more, R.id.more_electricfence);
		AdminMoreElectFenceActivity fences = next(more, AdminMoreElectFenceActivity.class);
		// The seed's two fences must be listed before any test reads rows.
		waitFor(() -> ((ListView) fences.findViewById(R.id.fence_list)).getAdapter().getCount() == 2);
		return fences;
	}

	private String fenceStatus(int index) {
		// Read under the store's lock, because the server's threads write the fences.
		synchronized (server.store()) {
			return server.store().fences.get(index).status;
		}
	}

	@Test
	public void aFenceWithoutCarsIsAPolygonAndSaysItHasNoCars() {
		synchronized (server.store()) {
			// Fence 1 gets an empty car list before the app loads it.
			server.store().fences.get(1).cars = new ArrayList<>();
		}
		AdminMoreElectFenceActivity fences = fences();
		ListView list = (ListView) fences.findViewById(R.id.fence_list);
		clickRow(list, 1);
		AdminMoreElectFenceAddActivity fence;
		// the stand-in holds the fence while its state is locked: the screen has nothing to show yet
		synchronized (server.store()) {
			fence = next(fences, AdminMoreElectFenceAddActivity.class);
			click(fence, R.id.fence_car_button);
			// While the lock is held the car button can only toast, so the toast is read at once.
			assertEquals("没有获取到车辆信息", ShadowToast.getTextOfLatestToast());
		}
		// Once the lock is released the fence's rules arrive; for this fence the in-rule reads
		// 禁止驶入.
		waitFor(() -> text(fence, R.id.fence_setting_electric_warning_rule_out).length() > 0);
		assertEquals("禁止驶入", text(fence, R.id.fence_setting_electric_warning_rule_in));

		click(fence, R.id.fence_car_region);
		AdminMoreElectFenceRegionActivity region = next(fence, AdminMoreElectFenceRegionActivity.class);
		BaiduMap map = ((MapView) region.findViewById(R.id.record_detail_mapView)).getMap();
		// Without cars the map holds a single overlay, and that overlay is a Polygon.
		assertEquals(1, map.getOverlays().size());
		assertTrue(map.getOverlays().get(0) instanceof Polygon);

		click(fence, R.id.fence_car_button);
		AdminMoreElectFenceCarInfoActivity cars = next(fence, AdminMoreElectFenceCarInfoActivity.class);
		// The car list for this fence shows its empty view and its message.
		assertTrue(shown(cars, R.id.active_empty_view));
		assertEquals("暂未查询到相关绑定车辆", text(cars, R.id.title));
	}

	@Test
	public void aPublishedNoticeHeadsTheListAndReachesTheChosenOrganisation() {
		synchronized (server.store()) {
			// Adds 会计组 (104) under org 102 and 出纳 (105) under 104, making the tree two levels
			// deeper below 102.
			for (String[] o : new String[][] {{"104", "102", "会计组"}, {"105", "104", "出纳"}}) {
				Store.Org org = new Store.Org();
				org.id = o[0];
				org.parent = o[1];
				org.name = o[2];
				server.store().orgs.add(org);
			}
		}
		AdminMoreActivity more = more();
		click(more, R.id.more_notice);
		// The controller is kept so the notice list can be paused and resumed later.
		ActivityController<AdminMoreNoticeActivity> controller = follow(more, AdminMoreNoticeActivity.class);
		AdminMoreNoticeActivity notices = controller.get();
		ListView list = (ListView) notices.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() == 1);
		clickRow(list, 0);
		AdminMoreNoticeDetailActivity detail = next(notices, AdminMoreNoticeDetailActivity.class);
		waitFor(() -> text(detail, R.id.dispatch_preview_content_title).length() > 0);
		assertEquals("关于规范公务用车的通知", text(detail, R.id.dispatch_preview_content_title));
		// The detail's time line starts with the publisher's name followed by six spaces.
		assertTrue(text(detail, R.id.dispatch_notice_detail_time).startsWith("王管理      "));

		click(notices, R.id.widget_title_right);
		AdminMoreNoticeReleaseActivity release = next(notices, AdminMoreNoticeReleaseActivity.class);
		assertEquals("王管理", text(release, R.id.dispatch_notice_release_publisher));
		type(release, R.id.dispatch_notice_release_title_edit, "财务部车辆年检安排");
		type(release, R.id.dispatch_notice_release_content_edit, "本周五上午车辆统一年检。");
		click(release, R.id.toggleButton);

		choose(release, R.id.dispatch_notice_release_select, AdminMoreNoticeReleaseObjectActivity.class, objects -> {
			ListView orgs = (ListView) objects.findViewById(R.id.dispatch_select_object_list);
			assertEquals("示范出行公司", rowText(orgs, 0, R.id.department_children_checkbox_name));
			// Expanding the company in row 0 adds three rows, with 财务部 at row 2.
			clickRow(orgs, 0);
			waitFor(() -> orgs.getAdapter().getCount() == 4);
			assertEquals("财务部", rowText(orgs, 2, R.id.department_children_checkbox_name));
			// closing an org closes the orgs opened under it too
			clickRow(orgs, 2);
			// 财务部 opens to show 会计组 (5 rows), and opening 会计组 shows 出纳 (6 rows); closing 财务部 then
			// drops the list back to 4 at once, with no wait.
			waitFor(() -> orgs.getAdapter().getCount() == 5);
			clickRow(orgs, 3);
			waitFor(() -> orgs.getAdapter().getCount() == 6);
			clickRow(orgs, 2);
			assertEquals(4, orgs.getAdapter().getCount());
			((CheckBox) row(orgs, 2).findViewById(R.id.department_children_checkbox)).performClick();
			// After 财务部's checkbox is ticked as the only object, the title bar button confirms the
			// choice.
			click(objects, R.id.widget_title_right);
		});
		// The chosen org's name is shown with a trailing space.
		assertEquals("财务部 ", text(release, R.id.dispatch_notice_release_org));

		click(release, R.id.widget_title_right);
		Intent previewIntent = nextIntent(release);
		// The preview receives the chosen org ids with a trailing comma, and notice type "2".
		assertEquals("102,", previewIntent.getStringExtra("ToOrgId"));
		assertEquals("2", previewIntent.getStringExtra("InfoType"));
		// Built by hand from the captured intent, because nextIntent has already taken it off the
		// queue.
		AdminMoreNoticePreviewActivity preview = Robolectric
				.buildActivity(AdminMoreNoticePreviewActivity.class, previewIntent).setup().get();
		assertEquals("财务部车辆年检安排", text(preview, R.id.dispatch_preview_content_title));
		assertEquals("本周五上午车辆统一年检。", text(preview, R.id.dispatch_notice_detail_content));
		click(preview, R.id.widget_title_right);
		// Publishing finishes the preview and, as the check below shows, the release screen as
		// well.
		waitFor(preview::isFinishing);
		assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(release.isFinishing());

		// Pausing and resuming brings the list back, as after returning from the release screens.
		controller.pause().resume();
		layOut(list);
		// Right after resume and a layout pass the list shows no rows; the two reloaded rows
		// arrive later, with the new notice first.
		assertEquals(0, list.getChildCount());
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("财务部车辆年检安排", rowText(list, 0, R.id.admin_history_item_text));
		// 赵乘客 works in 财务部, 张乘客 in 行政部
		synchronized (server.store()) {
			int zhao = 0, zhang = 0;
			// Counts notes of type "2" carrying the new title for each account: one for account
			// "4" and none for "3", since only 财务部 was chosen.
			for (Store.Note n : server.store().notes) {
				if (!"2".equals(n.type) || !"财务部车辆年检安排".equals(n.title)) continue;
				if (n.accId.equals("4")) zhao++;
				if (n.accId.equals("3")) zhang++;
			}
			assertEquals(1, zhao);
			assertEquals(0, zhang);
		}
	}

	@Test
	public void releaseChecksTitleContentAndObjectsInTurn() {
		AdminMoreActivity more = more();
		click(more, R.id.more_notice);
		AdminMoreNoticeActivity notices = next(more, AdminMoreNoticeActivity.class);
		click(notices, R.id.widget_title_right);
		AdminMoreNoticeReleaseActivity release = next(notices, AdminMoreNoticeReleaseActivity.class);

		// Each press of the title bar button toasts about the first missing field, in the order
		// title, content, objects.
		click(release, R.id.widget_title_right);
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
		StringBuilder longTitle = new StringBuilder();
		// 85 characters are typed; the field keeps the first 80 and shows the limit toast at once.
		for (int i = 0; i < 85; i++) longTitle.append('车');
		type(release, R.id.dispatch_notice_release_title_edit, longTitle.toString());
		assertEquals("标题不能超过80个汉字！", ShadowToast.getTextOfLatestToast());
		assertEquals(80, text(release, R.id.dispatch_notice_release_title_edit).length());
		click(release, R.id.widget_title_right);
		assertEquals("请输入公告内容！", ShadowToast.getTextOfLatestToast());
		type(release, R.id.dispatch_notice_release_content_edit, "内容");
		click(release, R.id.widget_title_right);
		assertEquals("请选择发布对象！", ShadowToast.getTextOfLatestToast());

		click(release, R.id.dispatch_notice_release_select);
		AdminMoreNoticeReleaseObjectActivity objects = next(release, AdminMoreNoticeReleaseObjectActivity.class);
		// Confirming with nothing chosen shows a toast and leaves the picker open.
		click(objects, R.id.widget_title_right);
		assertEquals("请先选择发布对象！", ShadowToast.getTextOfLatestToast());
		assertFalse(objects.isFinishing());
	}
}
