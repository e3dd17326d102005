/*
 * Route-plan listener for the navigation SDK. When planning succeeds it opens the guide screen and
 * passes along the start node it was built with; when planning fails it shows a toast.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

public class RoutePlanCallback implements BaiduNaviManager.RoutePlanListener {

	final NavigationActivity activity;

	public RoutePlanCallback(NavigationActivity activity,
			BNRoutePlanNode startNode) {
		this.activity = activity;
		this.routePlanNode = startNode;
	}

	/**
	 * Field initializers run before the constructor body, so this null default does not overwrite
	 * the node set in the constructor.
	 */
	private BNRoutePlanNode routePlanNode = null;

	@Override
	public void onJumpToNavigator() {
		Log.i("NavigationActivity", "1");

		// 导航界面已打开时不再重复启动
		for (Activity ac : NavigationActivity.activityStack) {
			Log.i("NavigationActivity", "2");
			if (ac.getClass().getName()
					.endsWith("BNDemoGuideActivity")) {
				Toast.makeText(activity, "导航功能启动中，请稍后尝试！",
						Toast.LENGTH_SHORT).show();
				Log.i("NavigationActivity", "3");
				return;
			}
		}
		Log.i("NavigationActivity", "4");
		Intent intent = new Intent(activity,
				BNDemoGuideActivity.class);
		Bundle bundle = new Bundle();
		// The node travels by serialization under the key routePlanNode.
		bundle.putSerializable("routePlanNode",
				routePlanNode);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		Log.i("NavigationActivity", "5");
	}

	@Override
	public void onRoutePlanFailed() {
		Toast.makeText(activity, "算路失败", Toast.LENGTH_SHORT)
				.show();
	}
}
