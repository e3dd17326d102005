/*
 * Marker click listener for markers that carry a StopInfo under the "info" extra key. For these,
 * it builds an InfoWindow from the shared stopInfoView at the marker position and binds the stop's
 * data into that view.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import belnonix.iovpcv.mobile.bean.StopHistoryResult.StopInfo;

/**
 * Marker点击监听器
 * 处理地图上站点标记的点击事件，显示站点信息窗口
 */
class MarkerClickListener implements OnMarkerClickListener {
    final AdminCarStatuActivity activity;

    MarkerClickListener(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without that extra are ignored, but true is still returned, so every marker
        // click counts as consumed.
        if (marker.getExtraInfo() != null && marker.getExtraInfo().get("info") != null) {
            StopInfo stopInfo = (StopInfo) marker.getExtraInfo().get("info");
            LatLng ll = marker.getPosition();
            activity.infoWindow = new InfoWindow(activity.stopInfoView, ll, -20);
            activity.bindStopView(activity.stopInfoView, stopInfo);
        }
        return true;
    }
}
