// Plain stand-in for the Baidu map SDK class MyLocationConfiguration: how the device's position is shown (nothing is drawn, so not kept).
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public enum LocationMode {
        /**
         * Only COMPASS here; the SDK's LocationMode also has NORMAL and FOLLOWING.
         */
        COMPASS
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection,
            BitmapDescriptor customMarker) {
    }
}
