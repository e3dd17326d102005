/*
 * Checks the map tab and the guide screen, reached by logging in and opening the shell's tab
 * "two". The device location is set through the "baidu.location" system property, which is cleared
 * after each test. Picking a suggested place sets the destination, and the next location fix fills
 * in the distance and draws a route. The overlay drawn for that route tells which kind of route it
 * was.
 */
package belnonix.iovpcv.mobile.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.BNDemoGuideActivity;
import belnonix.iovpcv.mobile.activity.DriverActivity;
import belnonix.iovpcv.mobile.activity.NavigationActivity;
import belnonix.iovpcv.mobile.activity.PassengerActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverPersonActivity;

/**
 * The map tab (NavigationActivity, the shells' second tab) and the guide screen, from the login
 * on. The device stands at 解放碑 unless baidu.location says otherwise; 洪崖洞 is 0.5 km away,
 * 江北国际机场 18.9 km.
 */
public class NavigationTest extends AppTestBase {

	@After
	public void forgetTheLocation() {
		// Each test starts again from the default location.
		System.clearProperty("baidu.location");
	}

	/** Logs in, opens the shell's second tab and waits until the start address is shown. */
	private NavigationActivity mapTab(String account, Class<? extends Activity> shellClass) {
		Activity shell = login(account, shellClass);
		click(shell, R.id.message_tab);
		NavigationActivity nav = (NavigationActivity) ((ActivityGroup) shell).getLocalActivityManager().getActivity("two");
		waitFor(() -> text(nav, R.id.navigation_address).length() > 0);
		return nav;
	}

	private static BaiduMap map(Activity a) {
		return ((TextureMapView) a.findViewById(R.id.navigation_mapview)).getMap();
	}

	/** Types the keyword and picks the first place suggested. */
	private void pick(NavigationActivity nav, String keyword) {
		ListView list = (ListView) nav.findViewById(R.id.navigation_suggestion_list);
		type(nav, R.id.navigation_search_mapview, keyword);
		// The suggestion list must be visible and filled before its first row is picked.
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getCount() > 0);
		list.performItemClick(null, 0, 0);
	}

	/** Waits for the next location fix to give the distance and draw a route; returns the overlay's kind. */
	private String route(NavigationActivity nav, String distance) {
		// Both the distance label and a marker-click listener must be set: the distance alone does
		// not show that a route was drawn.
		waitFor(() -> text(nav, R.id.navigation_destination_label).equals(distance)
				&& map(nav).getOnMarkerClickListener() != null);
		// The listener's class names the overlay drawn for the route.
		return map(nav).getOnMarkerClickListener().getClass().getSimpleName();
	}

	@Test
	public void tabCentresOnTheLocationAndShowsTheStartAddress() {
		System.setProperty("baidu.location", "29.5678,106.5850");
		NavigationActivity nav = mapTab(PASSENGER, PassengerActivity.class);
		assertEquals("重庆市渝中区嘉陵江滨江路88号", text(nav, R.id.navigation_address));
		MapStatus status = map(nav).getMapStatus();
		assertEquals(29.5678, status.target.latitude, 1e-9);
		assertEquals(106.5850, status.target.longitude, 1e-9);
		// The tab centres on the fix at zoom level 16.
		assertEquals(16f, status.zoom, 0);
		// Until a destination is picked, the distance label shows this placeholder.
		assertEquals("距离...", text(nav, R.id.navigation_destination_label));
	}

	@Test
	public void aNearPlaceIsWalkedAndAFarOneDriven() {
		NavigationActivity nav = mapTab(PASSENGER, PassengerActivity.class);
		pick(nav, "洪崖");
		assertEquals("洪崖洞", text(nav, R.id.navigation_origin_label));
		assertEquals(View.GONE, nav.findViewById(R.id.navigation_suggestion_list).getVisibility());
		assertEquals("NavigationMarkerOverlay", route(nav, "0.50公里"));
		pick(nav, "机场");
		assertEquals("江北国际机场", text(nav, R.id.navigation_origin_label));
		assertEquals("NavigationMapOverlay", route(nav, "18.91公里"));
	}

	@Test
	public void aKeywordMatchingNoPlaceSaysSoWhenPicked() {
		NavigationActivity nav = mapTab(PASSENGER, PassengerActivity.class);
		ListView list = (ListView) nav.findViewById(R.id.navigation_suggestion_list);
		type(nav, R.id.navigation_search_mapview, "洪崖");
		waitFor(() -> list.getCount() == 1);
		// Once "洪崖" has been suggested, the keyword is changed to one that matches nothing. The
		// stale row 0 is then picked, which gives the toast.
		type(nav, R.id.navigation_search_mapview, "洪崖山");
		advance(100);
		list.performItemClick(null, 0, 0);
		assertEquals("抱歉，未检索到相关地址地理信息，请更换地址！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void navigateOpensTheGuideScreenWhichBackCloses() {
		NavigationActivity nav = mapTab(PASSENGER, PassengerActivity.class);
		pick(nav, "洪崖");
		// the new start point is not located yet
		click(nav, R.id.navigation_navigate);
		assertEquals("定位出发地址中，请稍后！", ShadowToast.getTextOfLatestToast());
		route(nav, "0.50公里");
		click(nav, R.id.navigation_navigate);
		Intent intent = nextIntent(nav);
		assertEquals(BNDemoGuideActivity.class.getName(), intent.getComponent().getClassName());
		BNRoutePlanNode start = (BNRoutePlanNode) intent.getSerializableExtra("routePlanNode");
		// The guide receives the route's start node in the "routePlanNode" extra.
		assertEquals(29.5634, start.getLatitude(), 1e-9);
		ActivityController<BNDemoGuideActivity> guide = Robolectric
				.buildActivity(BNDemoGuideActivity.class, intent).setup();
		assertTrue(guide.get().getWindow().getDecorView().isShown());
		// a second launch while the guide is open is refused
		click(nav, R.id.navigation_navigate);
		advance(100);
		// The refusal only shows after the delay given by advance.
		assertEquals("导航功能启动中，请稍后尝试！", ShadowToast.getTextOfLatestToast());
		guide.get().onBackPressed();
		assertTrue(guide.get().isFinishing());
		guide.pause().stop().destroy();
		// Closing the guide leaves NavigationActivity's static activity stack empty.
		assertTrue(NavigationActivity.activityStack.isEmpty());
	}

	@Test
	public void headImageOpensTheDriversPersonPage() {
		NavigationActivity nav = mapTab(DRIVER, DriverActivity.class);
		click(nav, R.id.navigation_simple_common_topbar_head_img);
		// From the driver's shell, the map's head image opens the driver's person page.
		next(nav, DriverPersonActivity.class);
	}
}
