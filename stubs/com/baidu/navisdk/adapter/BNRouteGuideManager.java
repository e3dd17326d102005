// Plain stand-in for the Baidu navigation SDK class BNRouteGuideManager: the guide screen is an empty View.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/**
 * Nothing guides: onCreate gives an empty view, and going back ends the guidance, which the
 * listener hears as onNaviGuideEnd.
 */
public class BNRouteGuideManager {

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    /** An image shown at a point of the guide map. */
    public static class CustomizedLayerItem {
        public CustomizedLayerItem(double longitude, double latitude,
                BNRoutePlanNode.CoordinateType coordinateType, Drawable icon, int anchor) {
        }
    }

    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();
    private OnNavigationListener listener;

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        return new View(activity);
    }

    public void onBackPressed(boolean fromUser) {
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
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
        listener = null;
    }

    /**
     * This and the calls below do nothing here, while in the SDK they set the guide voice, draw
     * custom layer items and change the end point during guidance.
     */
    public void setVoiceModeInNavi(int mode) {
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
    }

    public void showCustomizedLayer(boolean show) {
    }

    public void resetEndNodeInNavi(BNRoutePlanNode node) {
    }
}
