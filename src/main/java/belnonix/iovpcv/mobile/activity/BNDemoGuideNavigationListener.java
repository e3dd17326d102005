/*
 * Listens to route-guidance events from the Baidu navigation SDK. When guidance ends it closes the
 * guide activity, and it ignores any other action notifications.
 */
package belnonix.iovpcv.mobile.activity;

import com.baidu.navisdk.adapter.BNRouteGuideManager.OnNavigationListener;

/**
 * 百度导航监听器
 */
class BNDemoGuideNavigationListener implements OnNavigationListener {

	final BNDemoGuideActivity activity;

	BNDemoGuideNavigationListener(BNDemoGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
	}

	@Override
	public void onNaviGuideEnd() {
		activity.finish();
	}
}
