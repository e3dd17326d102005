package belnonix.iovpcv.mobile.pass1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;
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

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheCarInUseItsAddressRouteAndDriver() {
		Store.Apply a = new Store.Apply();
		a.id = "9001";
		a.by = "3";
		a.type = "1";
		a.chkMan = "1";
		a.saddr = "解放碑";
		a.eaddr = "重庆北站";
		a.status = "7";
		a.car = "1";
		a.driver = "5";
		a.created = a.pst = System.currentTimeMillis();
		a.ped = a.pst + 3600000;
		synchronized (server.store()) {
			server.store().applies.add(a);
		}
		login(PASSENGER, PassengerActivity.class);
		UserCarActivity screen = Robolectric.buildActivity(UserCarActivity.class).setup().get();
		BaiduMap map = ((TextureMapView) screen.findViewById(R.id.mapView)).getMap();
		waitFor(() -> text(screen, R.id.tv_plate).equals("渝A12345"));
		assertEquals("驾驶员：刘司机", text(screen, R.id.tv_distance_to_user));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_rm_bottom).getVisibility());
		// the user's own position (the location stand-in's default, 解放碑)
		assertEquals(29.5634, map.getLocationData().latitude, 1e-9);
		Marker car = null;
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
		waitFor(() -> map.getOnMarkerClickListener().getClass().getSimpleName().equals("UserCarOverlayManager"));
		// calling the driver
		shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
		click(screen, R.id.iv_call_me);
		AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("13800000005", shadowOf(sheet).getItems()[0].toString());
		shadowOf(sheet).clickOnItem(0);
		Intent call = nextIntent(screen);
		assertEquals("tel:13800000005", call.getDataString());
	}
}
