/*
 * Handles map taps for AdminCarActivity. A plain tap closes the car search list and the info
 * window, and POI taps are passed on.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class CarMapClickListener implements BaiduMap.OnMapClickListener {

    final AdminCarActivity activity;

    CarMapClickListener(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map hides both the search result list and any open info window.
        this.activity.mapCarList.setVisibility(View.INVISIBLE);
        // Safe to call when no window is open; it simply has nothing to hide.
        this.activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // False leaves POI taps unconsumed.
        return false;
    }
}
