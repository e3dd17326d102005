/*
 * Shows a guidance screen and chooses between two navigation SDK paths. When useNaviModule is
 * true, it uses a BaiduNaviCommonModule from NaviModuleFactory; otherwise it uses the
 * BNRouteGuideManager singleton. Each lifecycle callback sends the event to whichever path is
 * active, and skips the module when it is null. The activity joins
 * NavigationActivity.activityStack while it is alive and reads a BNRoutePlanNode from its extras.
 * The shared navigationListener finishes the activity when guidance ends and draws a marker when
 * the SDK reports action type 0.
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
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.NaviModuleFactory;

import java.util.ArrayList;
import java.util.List;

import belnonix.iovpcv.mobile.R;

public class BNDemoGuideActivitys extends Activity {
    final String tag = BNDemoGuideActivitys.class.getName();

    private BNRoutePlanNode routePlanNode = null;
    /**
     * Stays null unless the factory returns a module in onCreate. Every use is guarded by a null
     * check, so a missing module turns those calls into no-ops.
     */
    private BaiduNaviCommonModule naviCommonModule = null;
    /**
     * This flag is true and nothing here changes it, so the module path is the one taken. The
     * BNRouteGuideManager branches run only if the value changes.
     */
    private boolean useNaviModule = true;

    private Handler handler = null;
    private static final int TAG_REMOVE_LAYER = 1;

    /**
     * The marker is always drawn through BNRouteGuideManager, whatever useNaviModule says. With no
     * node, only the show call is made and no items are set.
     */
    final void showCustomizedLayer() {
        List<CustomizedLayerItem> cliList = new ArrayList<>();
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

    private void initHandler() {
        if (handler != null) {
            return;
        }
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

        // When the module path is active and the module is null, back does nothing. super is never
        // called here.
        if (useNaviModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onBackPressed(false);
            }
        } else {
            BNRouteGuideManager.getInstance().onBackPressed(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Unlike BNDemoGuideActivity, the superclass is told first and the SDK afterwards. The
        // same order holds in the other lifecycle methods of this class.
        super.onConfigurationChanged(newConfig);
        if (useNaviModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onConfigurationChanged(newConfig);
            }
        } else {
            BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //把Activity存到集合中
        NavigationActivity.activityStack.add(this);
        initHandler();

        // The view stays null if the chosen path yields none, and then no content view is set.
        View view = null;

        if (useNaviModule) {
            // The module is created with this activity and the shared listener. onCreate must run
            // on it before getView returns its view.
            naviCommonModule = NaviModuleFactory.getNaviModuleManager().getNaviCommonModule(0,
                    this, 5, navigationListener);

            if (naviCommonModule != null) {
                naviCommonModule.onCreate();
                view = naviCommonModule.getView();
            }
        } else {
            // The manager path is used only when useNaviModule is false. Unlike
            // BNDemoGuideActivity, no voice mode is set first.
            view = BNRouteGuideManager.getInstance().onCreate(this, navigationListener);
        }

        if (view != null) {
            setContentView(view);
        }
        //接收传入的路线规划节点
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra must be a serialized BNRoutePlanNode, or the cast fails.
                routePlanNode = (BNRoutePlanNode) bundle.getSerializable("routePlanNode");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useNaviModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onDestroy();
            }
        } else {
            BNRouteGuideManager.getInstance().onDestroy();
        }
        // The activity leaves activityStack after the superclass teardown and the SDK teardown
        // have both run.
        NavigationActivity.activityStack.remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (useNaviModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onPause();
            }
        } else {
            BNRouteGuideManager.getInstance().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useNaviModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onResume();
            }
        } else {
            BNRouteGuideManager.getInstance().onResume();
        }
        // The handler is created in onCreate and guarded here. The message reaches the
        // TAG_REMOVE_LAYER case of handleMessage.
        if (handler != null) {
            handler.sendEmptyMessageAtTime(TAG_REMOVE_LAYER, 2000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (useNaviModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onStop();
            }
        } else {
            BNRouteGuideManager.getInstance().onStop();
        }
    }

    /**
     * Field initializers run when the object is constructed, so this listener exists before
     * onCreate passes it to either SDK path.
     */
    private OnNavigationListener navigationListener = new OnNavigationListener() {

        @Override
        public void onNaviGuideEnd() {
            // This is how the activity closes once guidance ends, because onBackPressed never
            // finishes it.
            finish();
        }

        @Override
        public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
            // Action type 0 is the only one acted on.
            if (actionType == 0) {
                showCustomizedLayer();
            }
        }
    };
}
