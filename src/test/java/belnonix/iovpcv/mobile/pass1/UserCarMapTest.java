/*
 * Checks the map screen for the passenger's car in use. A dispatched application is put in the
 * store, the passenger logs in, and the screen is built directly with Robolectric. The test then
 * checks the plate and driver labels, the user's location, the car marker with its address window,
 * the walking route and the call to the driver.
 */
package belnonix.iovpcv.mobile.pass1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;

import org.junit.Test;
import org.robolectric.Robolectric;

import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.PassengerActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarActivity;

/**
 * The use-car map screen. Nothing in the app starts it (see the closing note of issue 6), so it is
 * opened by hand once the passenger is logged in; the car in use is 张乘客's running trip in
 * 渝A12345 driven by 刘司机, put into the backend stand-in's state.
 */
public class UserCarMapTest extends AppTestBase {

	@Test
	public void showsTheCarInUseItsAddressRouteAndDriver() {
		// The status is set before the screen is built, so its first load already sees it.
		dispatched("9001", 0, "解放碑", "重庆北站").status = "7";
		login(PASSENGER, PassengerActivity.class);
		UserCarActivity screen = Robolectric.buildActivity(UserCarActivity.class).setup().get();
		BaiduMap map = ((TextureMapView) screen.findViewById(R.id.mapView)).getMap();
		waitFor(() -> text(screen, R.id.tv_plate).equals("渝A12345"));
		assertEquals("驾驶员：刘司机", text(screen, R.id.tv_distance_to_user));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_rm_bottom).getVisibility());
		// the user's own position (the location stand-in's default, 解放碑)
		assertEquals(29.5634, map.getLocationData().latitude, 1e-9);
		Marker car = null;
		// Keeps the last Marker among the overlays; the test takes that marker to be the car.
		for (Overlay o : map.getOverlays()) if (o instanceof Marker) car = (Marker) o;
		assertNotNull(car);
		// a tap on the car shows its reverse-geocoded address
		advance(100);
		map.getOnMarkerClickListener().onMarkerClick(car);
		assertNotNull(map.getInfoWindow());
		TextView address = (TextView) map.getInfoWindow().getView().findViewById(R.id.tv_overlay_name);
		assertTrue(address.getText().toString().startsWith("重庆市"));
		// the walking route from the car to the user
		map.getInfoWindow().getView().findViewById(R.id.iv_overlay_navigate).performClick();
		// The route counts as drawn once the map's marker listener is a UserCarOverlayManager,
		// matched by simple class name.
		waitFor(() -> map.getOnMarkerClickListener().getClass().getSimpleName().equals("UserCarOverlayManager"));
		// calling the driver
		click(screen, R.id.iv_call_me);
		callsFirstSheetItem(screen, "13800000005");
	}
}
