// Stand-in for the ShareSDK framework entry: sharing goes through Android's own share intent, so nothing to start or stop.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /**
     * Does nothing here, unlike ShareSDK, whose initSDK sets up the SDK and its share platforms.
     */
    public static void initSDK(Context context) {
    }

    public static void stopSDK() {
    }
}
