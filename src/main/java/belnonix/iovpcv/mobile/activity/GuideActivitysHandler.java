/*
 * Runs navigation-layer commands for BNDemoGuideActivitys on the thread of the given Looper,
 * chosen by the message's what value. A value of 1 asks the activity to show its custom layer, 2
 * hides that layer through BNRouteGuideManager, and 3 resets the navigation end point to a fixed
 * GCJ02 node; other values are ignored.
 */
package belnonix.iovpcv.mobile.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

class GuideActivitysHandler extends Handler {
    final BNDemoGuideActivitys activity;

    GuideActivitysHandler(BNDemoGuideActivitys activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if(msg.what == 1)
        {
            activity.showCustomizedLayer();
        }
        else if(msg.what == 2)
        {
            BNRouteGuideManager.getInstance().showCustomizedLayer(false);
        }
        else if(msg.what == 3)
        {
            BNRouteGuideManager.getInstance().resetEndNodeInNavi(
                    new BNRoutePlanNode(116.21142, 40.85087, "百度大厦11", null, BNRoutePlanNode.CoordinateType.GCJ02));
        }
    }
}
