/*
 * Exercises the administrator's cars tab: list mode with follows kept in the local database and
 * plate search on the server, a car's alarm pages, the map's markers and info window, and the
 * status screen's trips, stops, live track and day picker. Tests reach the tab through tab(),
 * switch it to list mode, and open the status screen from a row's swipe menu. Data a test adds
 * goes into the server's store under its lock before the screen loads it. Dates come from the wall
 * clock, so day(0) and day(-DAY) are always today and yesterday, whenever the test runs.
 */
package belnonix.iovpcv.mobile.admin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;
import android.widget.WrapperListAdapter;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.admin.AdminCarActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminCarInfoDetailsActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminCarStatuActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminTrajectoryActivity;
import belnonix.iovpcv.mobile.bean.AdminCarMapInfoResult.AdminCarMapInfo;
import belnonix.iovpcv.mobile.bean.CarInfo;

/**
 * Issue 10: the cars tab (list and map), a car's alarms, and its status screen (trips, stops, live
 * track, days). Seed: 渝A12345 (刘司机, sign 1, a trip yesterday 08:00-08:15 and one under way,
 * a stop yesterday, 2 alarms), 渝A23456 (sign 0), 渝A34567 (sign 2).
 */
public class AdminCarsTest extends AdminTabsTestBase {

	/**
	 * One day in milliseconds, used both for date offsets and to place seeded alarms a day back.
	 */
	private static final long DAY = 86400000L;

	private AdminCarActivity listMode() {
		AdminCarActivity cars = tab(R.id.me_tab, "four");
		// The tab opens on the map; the toggle switches to the list, which is ready once all three
		// seeded cars are rows.
		click(cars, R.id.admin_car_toggle);
		waitFor(() -> list(cars).getAdapter().getCount() == 3);
		return cars;
	}

	private static ListView list(AdminCarActivity cars) {
		return (ListView) cars.findViewById(R.id.admin_car_list_view);
	}

	/** The plate shown in the car list's row. */
	private static String plate(ListView list, int position) {
		// The list's adapter is a wrapper, so the row is built from the adapter it wraps, at the
		// same position.
		return text(((WrapperListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list), R.id.car_list_item_text);
	}

	private static String day(long offset) {
		// Formats now plus the offset in the default time zone; -DAY gives yesterday and DAY
		// tomorrow.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset));
	}

	/** The status screen of 渝A12345 opened from the list's swipe menu item (0 trips, 1 dynamics, 2 stops). */
	private ActivityController<AdminCarStatuActivity> status(int menuItem) {
		AdminCarActivity cars = listMode();
		swipeMenu(list(cars), 0, menuItem);
		// follow() hands back a controller for the started screen, so a test can pause it as well
		// as read it.
		return follow(cars, AdminCarStatuActivity.class);
	}

	@Test
	public void followedCarsAreKeptLocallyAndFilteredLocally() throws Exception {
		AdminCarActivity cars = listMode();
		ListView list = list(cars);
		swipeMenu(list, 1, 3);
		assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
		swipeMenu(list, 1, 3);
		assertEquals("您已经关注过该车辆信息！", ShadowToast.getTextOfLatestToast());
		swipeMenu(list, 0, 3);
		// Menu item 3 follows a car: the second tap on row 1 is refused as a duplicate, and
		// following row 0 as well leaves two CarInfo rows locally.
		assertEquals(2, IovpcApplication.getInstance().getDbManager().selector(CarInfo.class).findAll().size());

		click(cars, R.id.admin_car_tab_unitem);
		// The followed tab lists the two followed cars without asking the server for them.
		waitFor(() -> list.getAdapter().getCount() == 2 && shown(cars, R.id.admin_car_list_view));
		assertEquals("渝A12345", plate(list, 0));
		assertEquals("渝A23456", plate(list, 1));
		type(cars, R.id.admin_car_search_car, "A2");
		// The followed list filters at once as text is typed, with no wait.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("渝A23456", plate(list, 0));
		type(cars, R.id.admin_car_search_car, "a1");
		// "a1" matches nothing although 渝A12345 contains "A1", so the filter here is
		// case-sensitive and the hint shows no match.
		assertEquals("没有查询到相关车辆信息", text(cars, R.id.admin_car_list_hint_title));
		type(cars, R.id.admin_car_search_car, "");
		assertEquals(2, list.getAdapter().getCount());

		swipeMenu(list, 0, 3);
		// On the followed tab the same menu item unfollows, and removing both leaves the local
		// table empty.
		assertEquals(1, list.getAdapter().getCount());
		swipeMenu(list, 0, 3);
		assertEquals("您暂未关注任何车辆", text(cars, R.id.admin_car_list_hint_title));
		assertNull(IovpcApplication.getInstance().getDbManager().selector(CarInfo.class).findFirst());
	}

	@Test
	public void plateSearchGoesToTheServerAndARowWithAlarmsPagesThem() {
		synchronized (server.store()) {
			// Car "3" is left with no alarms, and car "1" gets 15 more, yesterday, each a minute
			// older than the one before.
			server.store().alarms.removeIf(a -> a.car.equals("3"));
			for (int i = 0; i < 15; i++) {
				Store.Alarm a = new Store.Alarm();
				a.id = "90" + i;
				a.car = "1";
				a.type = 12;
				a.addr = "渝中区";
				a.time = System.currentTimeMillis() - DAY - i * 60000L;
				server.store().alarms.add(a);
			}
		}
		AdminCarActivity cars = listMode();
		ListView list = list(cars);
		type(cars, R.id.admin_car_search_car, "34567");
		// This search box asks the server, so the test waits for the single match to come back.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("渝A34567", plate(list, 0));
		list.performItemClick(null, 0, 0);
		// A car without alarms answers a row tap with a toast and opens nothing.
		assertEquals("该车暂无告警信息！", ShadowToast.getTextOfLatestToast());

		type(cars, R.id.admin_car_search_car, "");
		waitFor(() -> list.getAdapter().getCount() == 3);
		swipeMenu(list, 0, 1);
		// Menu item 1 starts the status screen with SELECTBOTTOM 2.
		assertEquals(2, nextIntent(cars).getIntExtra("SELECTBOTTOM", -1));
		list.performItemClick(null, 0, 0);
		AdminCarInfoDetailsActivity alarms = next(cars, AdminCarInfoDetailsActivity.class);
		ListView rows = (ListView) alarms.findViewById(R.id.admin_car_info_detai_list);
		// The first page holds the 15 alarms added above.
		waitFor(() -> rows.getAdapter().getCount() == 15);
		assertEquals("渝A12345", text(alarms, R.id.admin_car_info_detail_number));
		assertEquals("围栏告警", rowText(rows, 0, R.id.car_detail_item_text));
		pullUp(alarms, R.id.car_info_detail_refresh, R.id.admin_car_info_detai_list);
		// Pulling up loads the 2 seeded alarms, 17 rows in all; the last is the one shown as
		// overspeed.
		waitFor(() -> rows.getAdapter().getCount() == 17);
		assertEquals("超速", rowText(rows, 16, R.id.car_detail_item_text));
	}

	@Test
	public void mapShowsTheCarsAndTheirWindowOpensTheStatusTabs() {
		AdminCarActivity cars = tab(R.id.me_tab, "four");
		BaiduMap map = ((TextureMapView) cars.findViewById(R.id.bmapview)).getMap();
		// One marker per seeded car, three in all.
		waitFor(() -> map.getOverlays().size() == 3);
		int[] signIcons = {R.mipmap.car_sign_0, R.mipmap.car_sign_1, R.mipmap.car_sign_2};
		double minLat = 90, maxLat = -90;
		for (Overlay o : map.getOverlays()) {
			Marker m = (Marker) o;
			AdminCarMapInfo car = (AdminCarMapInfo) m.getExtraInfo().get("info");
			assertEquals(signIcons[car.getSign()], m.getIcon().getResourceId());
			// The icon follows the car's sign, and the rotation is 360 minus the heading, so a
			// heading of 90 gives 270.
			assertEquals(360 - car.getHeading(), m.getRotate(), 0.01);
			minLat = Math.min(minLat, car.getLatitude());
			maxLat = Math.max(maxLat, car.getLatitude());
		}
		// The map is centred halfway between the lowest and highest car latitudes.
		assertEquals((minLat + maxLat) / 2, map.getMapStatus().target.latitude, 1e-6);

		Marker first = (Marker) map.getOverlays().get(0);
		map.getOnMarkerClickListener().onMarkerClick(first);
		waitFor(() -> map.getInfoWindow() != null);
		View window = map.getInfoWindow().getView();
		assertEquals("渝A12345", text(window, R.id.admin_car_info_number));
		assertEquals("刘司机", text(window, R.id.admin_car_info_state));
		int[] buttons = {R.id.admin_car_info_arrow, R.id.admin_car_info_check, R.id.admin_car_info_item};
		for (int tab = 0; tab < 3; tab++) {
			window.findViewById(buttons[tab]).performClick();
			Intent status = nextIntent(cars);
			assertEquals(AdminCarStatuActivity.class.getName(), status.getComponent().getClassName());
			assertEquals("1", status.getStringExtra("CARID"));
			// Each of the window's three buttons starts the status screen for car "1", with
			// SELECTBOTTOM equal to the button's index, 0 to 2.
			assertEquals(tab, status.getIntExtra("SELECTBOTTOM", -1));
		}

		type(cars, R.id.admin_car_search_edit, "A2");
		ListView found = (ListView) cars.findViewById(R.id.admin_car_map_list);
		assertEquals(1, found.getAdapter().getCount());
		found.performItemClick(null, 0, 0);
		waitFor(() -> "渝A23456".equals(text(map.getInfoWindow().getView(), R.id.admin_car_info_number)));
		assertEquals(14, map.getMapStatus().zoom, 0);
		// Picking a search result zooms to 14 and centres on that car's marker, the second
		// overlay.
		assertEquals(((Marker) map.getOverlays().get(1)).getPosition().latitude, map.getMapStatus().target.latitude, 0);
		map.getOnMapClickListener().onMapClick(null);
		// Tapping the map itself closes the info window.
		assertNull(map.getInfoWindow());
	}

	@Test
	public void theDayTripsPageAndATripShowsItsFiguresAndTrack() {
		synchronized (server.store()) {
			Store.Trip seeded = server.store().trips.get(0);
			for (int i = 1; i <= 5; i++) {
				Store.Trip t = new Store.Trip();
				t.car = "1";
				t.t0 = seeded.t0 + i * 3600000L;
				t.t1 = t.t0 + 600000L;
				t.pts = seeded.pts;
				server.store().trips.add(t);
			}
		}
		AdminCarStatuActivity status = status(0).get();
		ListView trips = (ListView) status.findViewById(R.id.stoplist);
		assertEquals(day(0), text(status, R.id.control_date_today));
		// today's trip under way, if the day is old enough to hold it
		waitFor(() -> trips.getAdapter().getCount() == 1 || "暂未查询到相关数据".equals(text(status, R.id.loadingText)));
		// The next-day button steps one day back, to yesterday.
		click(status, R.id.control_date_nextday);
		assertEquals(day(-DAY), text(status, R.id.control_date_today));
		// Yesterday's first page shows 5 trips, and pulling up the trace list loads the sixth.
		waitFor(() -> trips.getAdapter().getCount() == 5 && shown(status, R.id.tracelist));
		pullUp(status, R.id.tracelist, R.id.stoplist);
		waitFor(() -> trips.getAdapter().getCount() == 6);

		clickRow(trips, 0);
		AdminTrajectoryActivity trip = next(status, AdminTrajectoryActivity.class);
		assertEquals("3.070KM", text(trip, R.id.trajectory_mileageText));
		assertEquals("15分钟", text(trip, R.id.trajectory_durationText));
		assertEquals("9.50L", text(trip, R.id.trajectory_fuelCostText));
		assertEquals("0.29L", text(trip, R.id.trajectory_fuelText));
		// Row 0 is the seeded 08:00 trip: 15 minutes over 3.070 km is 3.070 / 0.25 = 12.28 km/h.
		assertEquals("12.28KM/H", text(trip, R.id.trajectory_avgSpeedText));
		assertEquals(day(-DAY) + " 08:00:00", text(trip, R.id.trajectory_startTimeText));
		BaiduMap map = ((MapView) trip.findViewById(R.id.trajectory_mapView)).getMap();
		waitFor(() -> map.getOverlays().size() == 3);
		// Of the three overlays the third is the track line, drawn through the trip's six points.
		assertEquals(6, ((Polyline) map.getOverlays().get(2)).getPoints().size());
		assertFalse(shown(trip, R.id.trajectory_detailPanel));
		click(trip, R.id.trajectory_detailButton);
		// The detail panel starts hidden and the button shows it.
		assertTrue(shown(trip, R.id.trajectory_detailPanel));
	}

	@Test
	public void stopsShowTheirWindowWithTheAddress() {
		AdminCarStatuActivity status = status(2).get();
		// Today has no stop, so the stop tab first settles on its no-data text.
		waitFor(() -> "暂未查询到相关数据".equals(text(status, R.id.loadingText)));
		click(status, R.id.control_date_nextday);
		BaiduMap map = ((MapView) status.findViewById(R.id.mapView)).getMap();
		waitFor(() -> shown(status, R.id.mapView) && map.getOverlays().size() == 1);
		map.getOnMarkerClickListener().onMarkerClick((Marker) map.getOverlays().get(0));
		View window = map.getInfoWindow().getView();
		assertEquals("渝A12345", text(window, R.id.item_carnum));
		// Yesterday's one stop runs from 08:15 to 11:00, which the window shows as 2 hours 45
		// minutes.
		assertEquals(day(-DAY) + " 08:15:00至" + day(-DAY) + " 11:00:00", text(window, R.id.item_time));
		assertEquals("2小时45分钟", text(window, R.id.item_text));
		// The address is filled in after the window opens, so the test waits for it.
		waitFor(() -> text(window, R.id.item_status).length() > 0);
		assertEquals("重庆市渝中区朝东路", text(window, R.id.item_status));
	}

	@Test
	public void theLiveTrackIsPolledOnlyWhileShown() {
		ActivityController<AdminCarStatuActivity> controller = status(1);
		AdminCarStatuActivity status = controller.get();
		BaiduMap map = ((MapView) status.findViewById(R.id.mapView)).getMap();
		// The live view is loaded once speed and rpm are shown and its three overlays are drawn.
		waitFor(() -> text(status, R.id.tab_route_speed).endsWith("Km/h") && map.getOverlays().size() == 3);
		assertEquals("1800 r/min", text(status, R.id.tab_route_rpm));
		int drawn = line(map).getPoints().size();

		Store.Point p = point(29.64, 106.66);
		advance(3000);
		// After 3 seconds of clock the screen has polled again: the marker moves to the new point
		// and the line grows by one.
		waitFor(() -> map.getOverlays().size() == 3 && ((Marker) map.getOverlays().get(1)).getPosition().latitude == p.lat);
		assertEquals(drawn + 1, line(map).getPoints().size());

		controller.pause();
		point(29.65, 106.67);
		advance(9000);
		// While paused nothing more is polled: 9 seconds pass and the new point is not drawn.
		assertEquals(drawn + 1, line(map).getPoints().size());
	}

	private static Polyline line(BaiduMap map) {
		// The live track line is the third overlay, after the markers.
		return (Polyline) map.getOverlays().get(2);
	}

	/** A GPS point of 渝A12345's trip under way, made just now. */
	private Store.Point point(double lat, double lng) {
		Store.Point p = new Store.Point();
		// Stamped a millisecond before now and added to the store's first car, the one the status
		// screen shows.
		p.time = System.currentTimeMillis() - 1;
		p.lat = lat;
		p.lng = lng;
		synchronized (server.store()) {
			server.store().cars.get(0).points.add(p);
		}
		return p;
	}

	@Test
	public void aDayAfterTodayIsRefused() {
		AdminCarStatuActivity status = status(0).get();
		click(status, R.id.control_date_previousday);
		// The previous-day button steps forward, and from today it is refused with a toast and the
		// date stays.
		assertEquals("选择日期不能大于今天", ShadowToast.getTextOfLatestToast());
		assertEquals(day(0), text(status, R.id.control_date_today));
		click(status, R.id.control_date_nextday);
		assertEquals(day(-DAY), text(status, R.id.control_date_today));

		click(status, R.id.control_calendar);
		assertTrue(shown(status, R.id.week_calendar));
		// Clears earlier toasts, since the one the calendar tap gives has the same text as the
		// last.
		ShadowToast.reset();
		tapDay(status, DAY);
		assertEquals("选择日期不能大于今天", ShadowToast.getTextOfLatestToast());
		assertEquals(day(-DAY), text(status, R.id.control_date_today));
		tapDay(status, -DAY);
		// A date picked on the calendar is shown with a trailing space, and the calendar closes.
		assertEquals(day(-DAY) + " ", text(status, R.id.control_date_today));
		assertFalse(shown(status, R.id.week_calendar));
	}

	/** Taps the day offset from today on the month calendar's shown page. */
	private void tapDay(AdminCarStatuActivity status, long offset) {
		ViewFlipper pages = (ViewFlipper) ((ViewGroup) status.findViewById(R.id.week_calendar)).getChildAt(0);
		GridView month = (GridView) pages.getCurrentView();
		String wanted = day(offset);
		// The month grid is the flipper's shown page; its 42 cells, six weeks of seven, must be
		// laid out before scanning.
		waitFor(() -> month.getChildCount() == 42);
		advance(1000); // not a double tap
		// Scans every pixel until pointToPosition hits a cell whose date formats to the wanted
		// day, then sends a down and an up 50 ms apart on that spot.
		for (int y = 0; y < month.getHeight(); y++) {
			for (int x = 0; x < month.getWidth(); x++) {
				int cell = month.pointToPosition(x, y);
				if (cell >= 0 && new SimpleDateFormat("yyyy-MM-dd").format((Date) month.getAdapter().getItem(cell)).equals(wanted)) {
					long t = SystemClock.uptimeMillis();
					month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
					month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
					return;
				}
			}
		}
		// Reached only when the shown month holds no cell for that day.
		throw new AssertionError("no cell " + wanted);
	}
}
