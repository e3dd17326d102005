/*
 * Shows the navigation SDK's turn-by-turn guidance screen through the BNRouteGuideManager
 * singleton. Each lifecycle callback is forwarded to that singleton, and the activity stays in
 * NavigationActivity.activityStack while it is alive. onCreate sets voice mode 0, installs the
 * SDK's view and reads a BNRoutePlanNode from the extras. When the SDK reports action type 0
 * through NaviListener, a marker is drawn at that node. When guidance ends, the activity finishes.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRouteGuideManager.CustomizedLayerItem;
import com.baidu.navisdk.adapter.BNRouteGuideManager.OnNavigationListener;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

import java.util.ArrayList;
import java.util.List;

import belnonix.iovpcv.mobile.R;

public class BNDemoGuideActivity extends Activity {

    /**
     * Set only in onCreate from the "routePlanNode" extra. It stays null when the intent has no
     * extras.
     */
    private BNRoutePlanNode routePlanNode = null;
    private Handler handler = null;
    private static final int TAG_REMOVE_LAYER = 1;

    /**
     * Builds a one-item list with the icon_std_bt drawable at the node's longitude, latitude and
     * coordinate type. The layer is shown even when no node was received; in that case no items
     * are set here.
     */
    final void showCustomizedLayer() {
        List<CustomizedLayerItem> cliList = new ArrayList<CustomizedLayerItem>();
        if (routePlanNode != null) {
            CustomizedLayerItem cli = new CustomizedLayerItem(routePlanNode.getLongitude(), routePlanNode.getLatitude(),
                    routePlanNode.getCoordinateType(), getResources().getDrawable(R.drawable.icon_std_bt), 1);
            cliList.add(cli);
            // 设置自定义图层的覆盖物
            BNRouteGuideManager.getInstance().setCustomizedLayerItems(cliList);
        }
        // 显示自定义图层
        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    /**
     * The null guard makes repeated calls keep the first handler.
     */
    private void initHandler() {
        if (handler != null) {
            return;
        }
        // The handler is bound to the main looper, so handleMessage runs on the UI thread
        // whichever thread posts to it.
        handler = new Handler(getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case TAG_REMOVE_LAYER: {
                        break;
                    }
                    default:
                        break;
                }
            }

        };
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity directly. The SDK receives the
        // press, and the activity closes through onNaviGuideEnd.
        BNRouteGuideManager.getInstance().onBackPressed(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The SDK sees the new configuration before the superclass handles it.
        BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //把Activity存到集合中
        NavigationActivity.activityStack.add(this);
        // Voice mode is set after the handler exists and before the SDK builds its view.
        initHandler();
        //设置播报模式
        BNRouteGuideManager.getInstance().setVoiceModeInNavi(0);

        View view;

        // The SDK creates the guidance view and keeps the listener for callbacks. If it returns
        // null, no content view is set.
        view = BNRouteGuideManager.getInstance().onCreate(this, new NaviListener());

        if (view != null) {
            setContentView(view);
        }
        //接收传入的路线规划节点
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra must be a serialized BNRoutePlanNode, because the cast fails on any
                // other type.
                routePlanNode = (BNRoutePlanNode) bundle.getSerializable("routePlanNode");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK is torn down before the activity leaves activityStack and before the superclass
        // destroy.
        BNRouteGuideManager.getInstance().onDestroy();
        NavigationActivity.activityStack.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BNRouteGuideManager.getInstance().onPause();

    }

    @Override
    protected void onResume() {
        BNRouteGuideManager.getInstance().onResume();
        super.onResume();
        if (handler != null) {
            // The handler is created in onCreate, so it is normally present here. The message
            // reaches the TAG_REMOVE_LAYER case of handleMessage.
            handler.sendEmptyMessageAtTime(TAG_REMOVE_LAYER, 2000);
        }
    }

    @Override
    protected void onStop() {
        BNRouteGuideManager.getInstance().onStop();
        super.onStop();
    }

    /**
     * 导航引导页监听器
     */

    private class NaviListener implements OnNavigationListener {

        @Override
        public void onNaviGuideEnd() {
            // The SDK signals that guidance has ended, and that is when this activity closes.
            finish();
        }

        @Override
        public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
            // Only action type 0 draws the marker. Every other action type is ignored.
            if (actionType == 0) {
                showCustomizedLayer();
            }
        }

    }

}
