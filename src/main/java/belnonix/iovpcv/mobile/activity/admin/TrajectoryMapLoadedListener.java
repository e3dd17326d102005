/*
 * Applies activity.boundsUpdate to baiduMap from the map-loaded callback, so the map status is set
 * only after the map has finished loading.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.baidu.mapapi.map.BaiduMap;

class TrajectoryMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    final AdminTrajectoryActivity activity;

    TrajectoryMapLoadedListener(AdminTrajectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.baiduMap.setMapStatus(activity.boundsUpdate);
    }
}
