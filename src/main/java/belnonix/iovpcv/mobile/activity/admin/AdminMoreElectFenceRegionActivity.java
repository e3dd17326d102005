/*
 * Shows one electronic fence on a Baidu map, drawn as a circle or a polygon, with a marker for
 * each car the fence reports. onCreate reads the fence from the launching intent and builds the
 * shape overlay and a camera update into shared fields. It then adds the car markers, and
 * applyMapStatus moves the camera and draws the overlay. The MapView lifecycle is forwarded from
 * onResume, onPause and onDestroy, which also show or hide the map view.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminFenceInfoResult.FenceInfo;
import belnonix.iovpcv.mobile.bean.AdminFenceInfoResult.FenceInfo.FenceCar;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 区域电子围栏 / 路线电子围栏
 */
public class AdminMoreElectFenceRegionActivity extends Activity implements View.OnClickListener {

	/**
	 * Set to null in onDestroy, so the map can only be used between onCreate and onDestroy.
	 */
	private MapView mapView;

	BaiduMap baiduMap;

	/**
	 * Copy of the fence's car list; it stays empty when the fence has no car list, and then no
	 * markers are added.
	 */
	private ArrayList<FenceCar> cars = new ArrayList<FenceCar>();

	/**
	 * Static, so it is shared by every instance of this activity and outlives it; onCreate resets
	 * it before choosing a shape.
	 */
	protected static OverlayOptions regionOverlay = null;
	/**
	 * Camera move chosen in onCreate: centre plus zoom for a circle, or the bounds of all points
	 * for types 1 and 2; it stays null when the type matches none of them.
	 */
	MapStatusUpdate statusUpdate = null;

	// 缩放等级阈值：与围栏直径比较
	int[] zoomLevels = {2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 100, 50, 20, 0};
	//标注图标
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.fence_car_marker);

	/**
	 * Everything is built once here from the intent; later lifecycle calls only forward to the
	 * MapView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin_more_elect_fence_region);
		Intent intent = this.getIntent();
		intent.getStringExtra("Title");
		// The fence arrives as a Serializable extra. Its type string and its parallel latitude and
		// longitude arrays drive all of the drawing below.
		FenceInfo fence = (FenceInfo) intent.getSerializableExtra("CARSINCE");
		TitleAndBack titlebar = (TitleAndBack) this.findViewById(R.id.titlebar);

		titlebar.setBackClickListener(new RegionCloseListener(this));
		mapView = (MapView) findViewById(R.id.record_detail_mapView);
		// Zoom buttons are hidden; the zoom is set in code from the fence size instead.
		mapView.showZoomControls(false);
		// 获取地图控件引用
		baiduMap = mapView.getMap();

		// getCars may return null, so the copy is guarded.
		if (fence.getCars() != null) {
			this.cars.addAll(fence.getCars());
		}

		// The overlay of a fence opened before is dropped; a type other than 0, 1 or 2 draws none.
		regionOverlay = null;
		// Type "0" is a circle. Index 0 of the arrays is the centre and index 1 is a point on the
		// edge, so both arrays need at least two entries.
		if (fence.getType().equals("0")) {
			//圆形
			LatLng centerP = new LatLng(fence.getLatitudes()[0], fence.getLongitudes()[0]);
			LatLng otherP  = new LatLng(fence.getLatitudes()[1], fence.getLongitudes()[1]);
			// Radius in metres between the two points, truncated to int. For example, 1234.7 m
			// becomes 1234.
			int radius = (int)DistanceUtil.getDistance(centerP, otherP);
			int zoom = 17;
			// Picks the first threshold below the diameter. With radius = 3000 the diameter is
			// 6000, and index 9 (5000) is the first below it, so zoom is 9, then 14 after the +5.
			// With radius = 0 nothing is below 0, so the loop ends at 17 and zoom becomes 22. The
			// bound 17 is the array length, so no index runs past the array.
			for (zoom = 0;zoom < 17; zoom++) {
				// Compares against the diameter, not the radius, so the whole circle fits on
				// screen.
				if (zoomLevels[zoom] < 2 * radius)
					break;
			}
			
			// 经验系数, 调整缩放等级
			zoom = zoom + 5;

			// The fill alpha is 76 of 255, so the map shows through; the outline is a 3-pixel
			// stroke.
			regionOverlay = new CircleOptions().fillColor(Color.argb(76, 0xFF, 0x97, 0x4A)).center(centerP).
					stroke(new Stroke(3, Color.rgb(0xFF, 0x31, 0x30))).radius(radius);

			// Centre and zoom are combined into one status update.
			statusUpdate = MapStatusUpdateFactory.newLatLngZoom(centerP, zoom);

		} else if (fence.getType().equals("1")) {
			//多边形
			List<LatLng> pts = new ArrayList<LatLng>();
			// The builder collects every vertex so that the camera can fit the whole shape.
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			// Longitudes are read with the same index, so that array must be at least as long as
			// the latitudes.
			for (int i = 0;i < fence.getLatitudes().length; i++) {

				LatLng pt = new LatLng(fence.getLatitudes()[i], fence.getLongitudes()[i]);
				builder.include(pt);
				pts.add(pt);
			}
			// Vertices are joined in array order.
			regionOverlay = new PolygonOptions().fillColor(Color.argb(76, 0xFF, 0x97, 0x4A)).
					points(pts).stroke(new Stroke(3, Color.rgb(0xFF, 0x31, 0x30)));

			// Fits the camera to the bounding box of all vertices instead of computing a zoom.
			statusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());


		} else if (fence.getType().equals("2")) {
			// Type "2" is built exactly like type "1": the points become a filled polygon with the
			// same colours and the same fit-to-bounds camera.
			List<LatLng> pts = new ArrayList<LatLng>();
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (int i = 0; i < fence.getLatitudes().length; i++) {
				LatLng pt = new LatLng(fence.getLatitudes()[i], fence.getLongitudes()[i]);
				builder.include(pt);
				pts.add(pt);
			}
			regionOverlay = new PolygonOptions().fillColor(Color.argb(76, 0xFF, 0x97, 0x4A)).
					points(pts).stroke(new Stroke(3, Color.rgb(0xFF, 0x31, 0x30)));

			statusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());

		}

		//显示围栏中车辆
		if(this.cars.size() > 0){
			// Markers are added before the camera move and the fence overlay.
			this.addCarMarkers(cars);
		}
		// Runs last, after both fields have been filled for this fence.
		applyMapStatus();
	}

	/**
	 * Applies the camera update and the overlay built in onCreate; each step is skipped when its
	 * field is null.
	 */
	private void applyMapStatus() {
		if (statusUpdate != null) {
			// The loaded callback is registered before the status is set and receives this
			// activity.
			baiduMap.setOnMapLoadedCallback(new RegionMapLoadedListener(this));
			baiduMap.setMapStatus(statusUpdate);
		}
		
		// The fence overlay is added after the car markers.
		if(regionOverlay != null) baiduMap.addOverlay(regionOverlay);
	}

	/**
	 * 添加车辆标注
	 * @param cars
	 */
	public void addCarMarkers(ArrayList<FenceCar> cars) {
		// add marker overlay
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		// Each car becomes a marker at zIndex 5 at its own latitude and longitude.
		for (FenceCar car : cars) {
			LatLng latlng = new LatLng(car.getLatitude(), car.getLongitude());
			builder.include(latlng);
			//构建MarkerOption，用于在地图上添加Marker
			OverlayOptions option = new MarkerOptions().position(latlng).icon(markerIcon).zIndex(5);
			// addOverlay returns the created overlay, which is a Marker when given MarkerOptions,
			// so the cast holds.
			Marker marker = (Marker) baiduMap.addOverlay(option);
			Bundle bundle = new Bundle();
			// The car object is attached under the key "info", so it can be read back from the
			// marker later.
			bundle.putSerializable("info", car);
			marker.setExtraInfo(bundle);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	protected void onDestroy() {
		// The map is destroyed before super.onDestroy, and the field is cleared after.
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The view is hidden before the map is paused.
		mapView.setVisibility(View.INVISIBLE);
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The view is shown again and the map resumed before super.onResume.
		mapView.setVisibility(View.VISIBLE);
		mapView.onResume();
		super.onResume();
	}

}
