/*
 * Map click listener that hides any open info window when the map itself is tapped; POI taps are
 * not handled and return false.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图点击监听器
 * 处理地图点击和POI点击事件
 */
class MapClickListener implements OnMapClickListener {
    final AdminCarStatuActivity activity;

    MapClickListener(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
