/*
 * Shows the car's address in an info window when the car marker is tapped.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class UserCarMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final UserCarActivity activity;

    UserCarMarkerClickListener(UserCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Compared by reference with the marker stored when the car was drawn.
        if (marker == activity.carMarker) {
            activity.popupNameView.setText(activity.address);
            LatLng infoLatLng = marker.getPosition();
            // -120 is the vertical pixel offset of the window from the marker's point.
            activity.infoWindow = new InfoWindow(activity.infoWindowView, infoLatLng, -120);
            activity.baiduMap.showInfoWindow(activity.infoWindow);
        }
        // Returns true for every marker, including ones that are not the car.
        return true;
    }
}
