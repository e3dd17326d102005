/*
 * Route overlay for the navigation map that uses the app's own start and end marker images in
 * place of the defaults. Each call to an icon getter builds a new descriptor from the drawable
 * resource.
 */
package belnonix.iovpcv.mobile.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.overlay.DrivingRouteOverlay;

class NavigationMapOverlay extends DrivingRouteOverlay {

	final NavigationActivity activity;

	public NavigationMapOverlay(NavigationActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	public BitmapDescriptor getStartIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
	}

	@Override
	public BitmapDescriptor getTerminalIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
	}

}
