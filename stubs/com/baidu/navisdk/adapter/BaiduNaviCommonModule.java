// Plain stand-in for the Baidu navigation SDK class BaiduNaviCommonModule: a guide module whose view is empty.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

/** Like BNRouteGuideManager: going back ends the guidance. */
public class BaiduNaviCommonModule {
    private final Activity activity;
    private final BNRouteGuideManager.OnNavigationListener listener;
    private View view;

    BaiduNaviCommonModule(Activity activity, BNRouteGuideManager.OnNavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate() {
        // Only a blank View is made here, where the SDK's module builds its guide screen.
        view = new View(activity);
    }

    public View getView() {
        return view;
    }

    public void onBackPressed(boolean fromUser) {
        listener.onNaviGuideEnd();
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
