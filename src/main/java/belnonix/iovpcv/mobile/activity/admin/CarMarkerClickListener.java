/*
 * Handles marker taps for AdminCarActivity. It stores the tapped car from the marker's extras and
 * builds an InfoWindow at the marker's position from the activity's infoWindowView. It then asks
 * the activity to load that car's details, which keeps the selection, the window and the request
 * tied to the same marker.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import belnonix.iovpcv.mobile.bean.AdminCarMapInfoResult;

class CarMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final AdminCarActivity activity;

    CarMarkerClickListener(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // The marker's extras must carry the car under key "info". A missing entry leaves
        // selectCarInfo null and no request is made.
        this.activity.selectCarInfo = (AdminCarMapInfoResult.AdminCarMapInfo) marker.getExtraInfo().get("info");
        LatLng ll = marker.getPosition();
        // With a null position no window is built and no request is made, but selectCarInfo has
        // already been replaced.
        if (ll != null) {
            // The window is built before the detail request so it is ready when the request
            // succeeds. The -80 is the window's vertical offset.
            this.activity.infoWindow = new InfoWindow(this.activity.infoWindowView, ll, -80);
            if (this.activity.selectCarInfo != null) {
                this.activity.loadCarMapDetail();
            }
        }
        // Returning true consumes the marker tap.
        return true;
    }
}
