/*
 * Walking-route overlay for the navigation screen that replaces the start and end markers with the
 * app's own drawables; everything else comes from WalkingRouteOverlay.
 */
package belnonix.iovpcv.mobile.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.overlay.WalkingRouteOverlay;

/**
 * 导航页路线覆盖物
 */
class NavigationMarkerOverlay extends WalkingRouteOverlay {

	final NavigationActivity activity;

	public NavigationMarkerOverlay(NavigationActivity activity,
			BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	// 覆盖物对应的起点图标
	@Override
	public BitmapDescriptor getStartIcon() {
		// Each call builds a new descriptor from the drawable resource.
		return BitmapDescriptorFactory.fromResource(R.drawable.route_start);
	}

	// 覆盖物对应的终点图标
	@Override
	public BitmapDescriptor getTerminalIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.route_end);
	}
}
