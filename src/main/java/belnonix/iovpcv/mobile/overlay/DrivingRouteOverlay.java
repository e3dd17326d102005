/*
 * Passes a driving route to RouteOverlay, which draws it; subclasses still supply the end icons.
 */
package belnonix.iovpcv.mobile.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Draws a driving route.
 */
public abstract class DrivingRouteOverlay extends RouteOverlay {

	public DrivingRouteOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(DrivingRouteLine line) {
		this.routeLine = line;
	}
}
