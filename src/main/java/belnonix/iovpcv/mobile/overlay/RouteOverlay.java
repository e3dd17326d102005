/*
 * Turns a route into map overlay options for OverlayManager: a line and two end markers. A
 * subclass's setData must run before the options are built, or nothing is drawn. Only the route's
 * start and end are joined; its steps are not read.
 */
package belnonix.iovpcv.mobile.overlay;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route line: the line from its start to its end, and a marker at each end with the icons
 * that subclasses give.
 */
public abstract class RouteOverlay extends OverlayManager {
	/**
	 * Package-private so the driving and walking subclasses can set it; it stays null until they
	 * do.
	 */
	RouteLine routeLine = null;

	public RouteOverlay(BaiduMap map) {
		super(map);
	}

	@Override
	public List<OverlayOptions> buildOverlayOptions() {
		if (routeLine == null) {
			// With no route, the method returns null, not an empty list.
			return null;
		}
		LatLng start = routeLine.getStarting().getLocation();
		LatLng end = routeLine.getTerminal().getLocation();
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(start);
		points.add(end);
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		// An alpha of 178 out of 255 gives about 70% opacity.
		options.add(new PolylineOptions().width(10).color(Color.argb(178, 0, 78, 255)).points(points));
		// zIndex 10 puts both markers above overlays that have a lower index.
		options.add(new MarkerOptions().position(start).icon(getStartIcon()).zIndex(10));
		options.add(new MarkerOptions().position(end).icon(getTerminalIcon()).zIndex(10));
		return options;
	}

	public abstract BitmapDescriptor getStartIcon();

	public abstract BitmapDescriptor getTerminalIcon();

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Both handlers return false, reporting the click as not handled here.
		return false;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}
}
