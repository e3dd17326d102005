/*
 * Handles navigation SDK start-up: on success it marks the activity's naviInitialized flag and
 * then applies navigation settings, while the auth, start and failure callbacks do nothing.
 */
package belnonix.iovpcv.mobile.activity;

import com.baidu.navisdk.adapter.BaiduNaviManager;

class NaviInitCallback implements BaiduNaviManager.NaviInitListener {

	final NavigationActivity activity;

	NaviInitCallback(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthResult(int status, String msg) {
	}

	@Override
	public void initStart() {
	}

	@Override
	public void initSuccess() {
		activity.naviInitialized = true;
		activity.initNaviSettings();
	}

	@Override
	public void initFailed() {
	}
}
