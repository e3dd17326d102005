/*
 * Base class for a set of Baidu map overlays that a subclass describes through
 * buildOverlayOptions. redraw removes the overlays this manager added earlier, then adds every
 * option the subclass returns, keeping the resulting Overlay handles so that clearOverlays can
 * remove them later.
 */
package belnonix.iovpcv.mobile.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMap.OnPolylineClickListener;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements OnMarkerClickListener, OnPolylineClickListener {
	private List<OverlayOptions> pendingOptions = null;
	BaiduMap map = null;
	List<Overlay> overlays = null;
	
	public OverlayManager(BaiduMap map) {
		this.map = map;
		if (pendingOptions == null) {
			pendingOptions = new ArrayList<OverlayOptions>();
		}
		if (overlays == null) {
			overlays = new ArrayList<Overlay>();
		}
 
	}
	
	public abstract List<OverlayOptions> buildOverlayOptions();
	
	public final void redraw() {
		// With a null map, both redraw and clearOverlays do nothing.
		if (map != null) {
			clearOverlays();
			// buildOverlayOptions is called twice here, so each call must return equivalent
			// options.
			if (buildOverlayOptions() != null) {
				pendingOptions.addAll(buildOverlayOptions());
			}
			
			for (OverlayOptions option : pendingOptions) {
				overlays.add(map.addOverlay(option));
			}
		}
	}
	
	public final void clearOverlays() {
		if (map != null) {
			for (Overlay overlay : overlays) {
				overlay.remove();
			}
			pendingOptions.clear();
			overlays.clear();
		}
	}
	
}
