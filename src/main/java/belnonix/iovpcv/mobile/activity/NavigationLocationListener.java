/*
 * Receives location fixes for the navigation screen and reacts only when the position changes. On
 * a change it moves the my-location marker, reverse-geocodes the new start point, and shows the
 * straight-line distance to the destination in kilometres. It also searches again for a walking or
 * driving route to the destination address. It reads and writes state on NavigationActivity
 * (startLatLng, endLatLng, endAddress, firstLocate), and it centres the map at zoom 16 only on the
 * first changed fix.
 */
package belnonix.iovpcv.mobile.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;

/**
 * 导航页百度定位监听器
 */
public class NavigationLocationListener implements BDLocationListener {

	final NavigationActivity activity;

	public NavigationLocationListener(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix, or a fix that arrives before the map view exists, is dropped.
		if (location == null || activity.mapView == null)
			return;
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100) // 方向信息，顺时针0-360
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		// Exact coordinate comparison skips repeated identical fixes, so geocoding and route
		// searches only run when the position moves.
		if (null == activity.startLatLng
				|| activity.startLatLng.latitude != location.getLatitude()
				|| activity.startLatLng.longitude != location.getLongitude()) {
			activity.baiduMap.setMyLocationData(locData);
			activity.startLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			activity.geoCoder
					.reverseGeoCode(new ReverseGeoCodeOption()
							.location(activity.startLatLng)); // 当百度定位经纬度变化时，逆地理编码获取最新的起始位置地址。
			// d stays 0 when there is no destination point, and the branch below then uses a
			// driving search.
			double d = 0;
			if (null != activity.endLatLng) {
				// Formats to two decimals, e.g. a distance of 1534 m gives 1.534, shown as 1.53公里.
				DecimalFormat df = new DecimalFormat("######0.00");
				// 获取两点之间的直线距离，换算为公里
				d = DistanceUtil.getDistance(activity.startLatLng,
						activity.endLatLng) / 1000;
				activity.destinationLabelView.setText(df.format(d)
						+ "公里");
			} else {
				activity.destinationLabelView.setText("距离...");
			}
			// 定位位置改变时重新搜索路线
			if (null != activity.endAddress
					&& !activity.endAddress.equals("")) {
				PlanNode startNode = PlanNode
						.withLocation(activity.startLatLng);
				// The end point is looked up by place name inside a fixed city, not by
				// coordinates.
				PlanNode endNode = PlanNode.withCityNameAndPlaceName("重庆",
						activity.endAddress);
				// A distance under 1 km uses a walking search, and 0 or 1 km and more uses
				// driving; e.g. d = 0.8 walks, while d = 2.5 or no end point drives.
				if (d < 1 && d != 0)
					activity.routePlanSearch
							.walkingSearch((new WalkingRoutePlanOption()).from(
									startNode).to(endNode));
				else
					activity.routePlanSearch
							.drivingSearch((new DrivingRoutePlanOption()).from(
									startNode).to(endNode));
			}
			// firstLocate makes the camera move happen once, so later fixes do not pull the map
			// back to the user.
			if (activity.firstLocate) {
				activity.firstLocate = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll).zoom(16.0f);
				activity.baiduMap.animateMapStatus(MapStatusUpdateFactory
						.newMapStatus(builder.build()));
			}
		}
	}
}
