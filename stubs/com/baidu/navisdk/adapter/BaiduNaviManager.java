// Plain stand-in for the Baidu navigation SDK class BaiduNaviManager: no engine; init succeeds and a launch goes straight to the app's guide screen.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;

import com.baidu.Places;

import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String message);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    /** Calls initStart now and initSuccess later on the main thread; the voice arguments are unused. */
    public void init(Activity activity, String sdcardPath, String appFolderName,
            final NaviInitListener listener, Object ttsCallback, Handler ttsHandler, Object ttsStateListener) {
        // Never calls onAuthResult, which the SDK uses to report its key check.
        listener.initStart();
        Places.post(new Runnable() {
            @Override
            public void run() {
                listener.initSuccess();
            }
        });
    }

    /** The route is planned at once: the listener is told to open its guide screen, on the main thread. */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
            boolean realGps, final RoutePlanListener listener) {
        // The nodes are ignored and planning never fails here, unlike the SDK.
        Places.post(new Runnable() {
            @Override
            public void run() {
                listener.onJumpToNavigator();
            }
        });
        return true;
    }

    public void uninit() {
    }
}
