// Plain stand-in for the Baidu map SDK class Circle.
package com.baidu.mapapi.map;

public final class Circle extends Overlay {
}
