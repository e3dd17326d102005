// Plain stand-in for the Baidu map SDK class MapStatusUpdate: a camera move.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    /** The camera after the move: a status sets what it holds, bounds centre the camera on them. */
    MapStatus applyTo(MapStatus current) {
        LatLng target = bounds != null ? bounds.getCenter() : status.target;
        float zoom = status == null || Float.isNaN(status.zoom) ? current.zoom : status.zoom;
        return new MapStatus(target != null ? target : current.target, zoom);
    }
}
