package belnonix.iovpcv.mobile.adapter;

import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Writes a reverse-geocoded address into the one TextView captured at construction.
 */
class TrajectoryGeoCodeListener implements OnGetGeoCoderResultListener {
    final TrajectoryAdapter owner;
    final TextView addressView;

    TrajectoryGeoCodeListener(TrajectoryAdapter owner, TextView addressView) {
        this.owner = owner;
        this.addressView = addressView;
    }

    /**
     * Left empty because only reverse lookups are issued with this listener.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        addressView.setText(reverseGeoCodeResult.getAddress());
    }
}
