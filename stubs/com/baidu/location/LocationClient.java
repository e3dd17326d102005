// Plain stand-in for the Baidu location SDK class LocationClient: reports a position from a setting, not a device.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.Places;
import com.baidu.mapapi.model.LatLng;

/**
 * start() reports a fix on the main thread, then one every scanSpan ms until stop(). The position
 * is the system property baidu.location ("lat,lng"), read at each fix, else the first place of
 * stubs/com/baidu/places.txt.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDLocationListener listener;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            LatLng here = Places.here();
            listener.onReceiveLocation(new BDLocation(here.latitude, here.longitude));
            // Any positive span repeats here, while Baidu's client treats a span under 1000 ms as
            // a request for a single fix.
            if (started && option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
