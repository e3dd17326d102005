// Plain stand-in for the Baidu map SDK class Overlay: something added to a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
    /** The map it is on, null once removed. */
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
