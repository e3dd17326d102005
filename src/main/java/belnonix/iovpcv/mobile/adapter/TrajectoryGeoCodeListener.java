package belnonix.iovpcv.mobile.adapter;

import android.widget.TextView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Writes a reverse-geocoded address into the one TextView captured at construction, unless the
 * view has started a newer lookup since.
 */
class TrajectoryGeoCodeListener implements OnGetGeoCoderResultListener {
    final TrajectoryAdapter owner;
    final TextView addressView;
    final GeoCoder geoCoder;

    TrajectoryGeoCodeListener(TrajectoryAdapter owner, TextView addressView, GeoCoder geoCoder) {
        this.owner = owner;
        this.addressView = addressView;
        this.geoCoder = geoCoder;
    }

    /**
     * Left empty because only reverse lookups are issued with this listener.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Each lookup answers once, so its geocoder is released here.
        geoCoder.destroy();
        if (addressView.getTag() == geoCoder && reverseGeoCodeResult != null
                && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            addressView.setText(reverseGeoCodeResult.getAddress());
        }
    }
}
