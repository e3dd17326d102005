/*
 * Receives reverse-geocoding results for AdminCarStatuActivity and writes a found address into its
 * stopAddressText. Forward-geocoding results are ignored.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 停靠点地址监听器
 * 将停靠点的逆地理编码地址写入信息窗的地址视图（bindStopView存于weekdayTitleText）
 */
class StopAddressListener implements OnGetGeoCoderResultListener {
    final AdminCarStatuActivity activity;

    StopAddressListener(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code leaves the previous address text in place.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            activity.stopAddressText.setText(result.getAddress());
        }
    }
}
