/*
 * Receives navigation events for BNDemoGuideActivitys. Every notifyOtherAction call is logged
 * under the activity's tag, action type 0 gets an extra arrival log, and the activity finishes
 * when guidance ends.
 */
package belnonix.iovpcv.mobile.activity;

import android.util.Log;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class NaviListener implements BNRouteGuideManager.OnNavigationListener{
    final BNDemoGuideActivitys activity;

    NaviListener(BNDemoGuideActivitys activity) {
        this.activity = activity;
    }

    @Override
    public void notifyOtherAction(int actionType , int arg1 , int arg2 , Object obj)
    {
        if(actionType == 0)
        {
            Log.i(activity.tag , "notifyOtherAction actionType = " + actionType + ",导航到达目的地！");
        }

        Log.i(activity.tag, "actionType:" + actionType + "arg1:" + arg1 + "arg2:" + arg2 + "obj:" + obj.toString());
    }

    @Override
    public void onNaviGuideEnd() {
        activity.finish();
    }
}
