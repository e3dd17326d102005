// Plain stand-in for the Baidu map SDK class InfoWindow: a view shown above a point.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final View view;

    /**
     * The position and yOffset are dropped here, while the SDK's InfoWindow places the view at
     * that point.
     */
    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
