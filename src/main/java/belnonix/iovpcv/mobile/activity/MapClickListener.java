/*
 * Hides the navigation screen's suggestion list whenever the map itself is tapped; a tap on a map
 * POI does nothing and returns false.
 */
package belnonix.iovpcv.mobile.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {

	final NavigationActivity activity;

	MapClickListener(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		activity.suggestionList.setVisibility(View.GONE);
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}
}
