// Plain stand-in for the Baidu map SDK class Polygon.
package com.baidu.mapapi.map;

public final class Polygon extends Overlay {
}
