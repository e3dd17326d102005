// Plain stand-in for the Baidu map SDK class SDKInitializer: there is no engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
