// Plain stand-in for the Baidu search SDK class GeoCoder: answers from the place list in stubs/com/baidu/places.txt.
package com.baidu.mapapi.search.geocode;

import com.baidu.Places;

/**
 * Reverse geocoding gives the address of the nearest listed place. The result reaches the
 * listener later on the main thread, unless the coder was destroyed by then.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(Places.nearest(option.location).address);
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
