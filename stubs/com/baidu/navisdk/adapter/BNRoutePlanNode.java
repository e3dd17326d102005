// Plain stand-in for the Baidu navigation SDK class BNRoutePlanNode: a point of a route to guide along.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {

    public enum CoordinateType {
        /**
         * The SDK's CoordinateType also has WGS84 and BD09_MC.
         */
        BD09LL,
        GCJ02
    }

    private final double longitude;
    private final double latitude;
    private final CoordinateType coordinateType;

    /** The name and description are shown by the real guide screen only. */
    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
            CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }
}
