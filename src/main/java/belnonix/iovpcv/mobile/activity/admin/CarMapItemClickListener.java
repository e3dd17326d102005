/*
 * Handles a tap in the car map search list. It centres the map on that car at zoom 14 and shows
 * the activity's info window over it, records the car as selected and loads its details. Then it
 * hides the list and closes the keyboard.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class CarMapItemClickListener implements AdapterView.OnItemClickListener {
    final AdminCarActivity activity;

    CarMapItemClickListener(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes mapInfoList directly, so the list view must show mapInfoList in the
        // same order.
        LatLng point = new LatLng(activity.mapInfoList.get(position).getLatitude(), activity.mapInfoList.get(position).getLongitude());
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(14).build());
        activity.baiduMap.setMapStatus(statusUpdate);
        // The -80 offset places the window 80 pixels above the car's point rather than over it.
        activity.infoWindow = new InfoWindow(activity.infoWindowView, point, -80);
        activity.baiduMap.showInfoWindow(activity.infoWindow);
        // The selection is stored before loadCarMapDetail runs.
        activity.selectCarInfo = activity.mapInfoList.get(position);
        activity.loadCarMapDetail();
        activity.mapCarList.setVisibility(View.INVISIBLE);
        //隐藏输入法面板
        activity.inputMethodManager.hideSoftInputFromWindow(activity.mapSearchEdit.getWindowToken(), 0);
    }
}
