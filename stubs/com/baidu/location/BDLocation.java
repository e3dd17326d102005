// Plain stand-in for the Baidu location SDK class BDLocation: one position fix.
package com.baidu.location;

/**
 * Holds only a position, where Baidu's BDLocation also carries details such as time, speed and
 * address.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres: a set position is exact. */
    public float getRadius() {
        return 0f;
    }
}
