// Plain stand-in for the Baidu map SDK class Stroke: an outline's width and colour (not drawn, so not kept).
package com.baidu.mapapi.map;

public final class Stroke {

    public Stroke(int strokeWidth, int color) {
    }
}
