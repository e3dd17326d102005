/*
 * Lets AdminCarActivity put off a camera move until the map has loaded. The update is fixed at
 * construction and applied to the activity's baiduMap in onMapLoaded.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;

/**
 * Holds one status update and applies it only once the map reports it has loaded.
 */
class CarMapLoadedCallback implements BaiduMap.OnMapLoadedCallback {

    final AdminCarActivity activity;
    /**
     * Fixed at construction, so a different status needs a new callback instance.
     */
    final MapStatusUpdate mapStatusUpdate;

    CarMapLoadedCallback(AdminCarActivity activity, MapStatusUpdate mapStatusUpdate) {
        this.activity = activity;
        this.mapStatusUpdate = mapStatusUpdate;
    }

    @Override
    public void onMapLoaded() {
        this.activity.baiduMap.setMapStatus(this.mapStatusUpdate);
    }
}
