/*
 * Holds a MapStatusUpdate given at construction and applies it to the activity's baiduMap only
 * once the map reports it has loaded, so the camera move waits for that event.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.MapStatusUpdate;

/**
 * 地图加载完成回调
 * 处理百度地图加载完成事件，应用预先计算的地图状态更新
 */
class MapLoadedCallback implements OnMapLoadedCallback {
    final AdminCarStatuActivity activity;
    final MapStatusUpdate mapStatus;

    MapLoadedCallback(AdminCarStatuActivity activity, MapStatusUpdate mapStatus) {
        this.activity = activity;
        this.mapStatus = mapStatus;
    }

    @Override
    public void onMapLoaded() {
        activity.baiduMap.setMapStatus(mapStatus);
    }
}
