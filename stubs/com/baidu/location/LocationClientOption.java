// Plain stand-in for the Baidu location SDK class LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    /** There is no device to switch on. */
    public void setOpenGps(boolean open) {
    }

    /** Positions are given in the place list's coordinates, bd09ll as the app asks. */
    public void setCoorType(String type) {
    }

    /** Milliseconds between fixes; 0 gives one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
