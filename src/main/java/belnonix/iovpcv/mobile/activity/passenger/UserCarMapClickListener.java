/*
 * Taps on the map's empty space close any open info window, and taps on points of interest are
 * left alone.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class UserCarMapClickListener implements BaiduMap.OnMapClickListener {
    final UserCarActivity activity;

    UserCarMapClickListener(UserCarActivity activity) {
        this.activity = activity;
    }

    /**
     * 地图单击事件
     *
     * @param point 点击的地理坐标
     */
    @Override
    public void onMapClick(LatLng point) {
        activity.baiduMap.hideInfoWindow();
    }

    /**
     * 地图内 Poi 单击事件
     *
     * @param poi 点击的 poi 信息
     */
    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returns false and does nothing with the tapped point of interest.
        return false;
    }
}
