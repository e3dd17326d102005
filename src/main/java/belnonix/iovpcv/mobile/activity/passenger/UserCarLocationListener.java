/*
 * Handles each location fix for the live-use screen. It shows the user's point on the map, records
 * it, asks for the vehicle status again, and centers the map on the user when needed.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class UserCarLocationListener implements BDLocationListener {
    final UserCarActivity activity;

    public UserCarLocationListener(UserCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || activity.mapView == null) {
            return;
        }
        // Accuracy comes from the fix radius, and the direction is fixed at 100.
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);

        activity.userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Each fix asks for the vehicle status again.
        activity.requestUseCar();
        // With no vehicle position (0,0), every fix moves the map to the user at zoom 18.
        if (activity.latitude == 0 && activity.longitude == 0) {
            MapStatus.Builder userBuilder = new MapStatus.Builder();
            userBuilder.target(activity.userLatLng).zoom(18f);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(userBuilder.build()));
        }
        // locating is cleared here, so one request to locate recenters the map only on the next
        // fix.
        if (activity.locating) {
            activity.locating = false;
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(activity.userLatLng).zoom(18f);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }
}
