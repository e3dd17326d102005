/*
 * Walking route overlay for the live-use map that uses the app's own drawables for the route's
 * start and end markers.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.overlay.WalkingRouteOverlay;

class UserCarOverlayManager extends WalkingRouteOverlay {
    final UserCarActivity activity;

    public UserCarOverlayManager(UserCarActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }
    /**
     * Each call builds a new descriptor from the qshang drawable.
     */
    @Override
    public BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.qshang);
    }
    /**
     * Each call builds a new descriptor from the qxia drawable.
     */
    @Override
    public BitmapDescriptor getTerminalIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.qxia);
    }
}
