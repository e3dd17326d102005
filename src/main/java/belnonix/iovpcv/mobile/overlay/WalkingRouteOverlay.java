/*
 * Passes a walking route to RouteOverlay, which draws it; subclasses still supply the end icons.
 */
package belnonix.iovpcv.mobile.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * Draws a walking route.
 */
public abstract class WalkingRouteOverlay extends RouteOverlay {

	public WalkingRouteOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(WalkingRouteLine line) {
		this.routeLine = line;
	}
}
