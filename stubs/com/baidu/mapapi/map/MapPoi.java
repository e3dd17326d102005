// Plain stand-in for the Baidu map SDK class MapPoi: a tapped point of interest (none are drawn).
package com.baidu.mapapi.map;

public class MapPoi {
}
