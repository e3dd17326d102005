/*
 * Once the Baidu map of the fence region screen has loaded, applies the activity's prepared
 * statusUpdate to it, so the map status is set only after loading has finished.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.baidu.mapapi.map.BaiduMap;

class RegionMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    final AdminMoreElectFenceRegionActivity electFenceRegionActivity;

    RegionMapLoadedListener(AdminMoreElectFenceRegionActivity electFenceRegionActivity) {
        this.electFenceRegionActivity = electFenceRegionActivity;
    }

    @Override
    public void onMapLoaded() {
        electFenceRegionActivity.baiduMap.setMapStatus(electFenceRegionActivity.statusUpdate);
    }
}
