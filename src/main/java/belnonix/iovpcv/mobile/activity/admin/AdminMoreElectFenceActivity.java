/*
 * Lists electronic fences fifteen per page, with pull-to-refresh and a tappable placeholder.
 * onCreate wires the views, shows the loading placeholder and calls loadFences, which posts page
 * size and page number to /fence/find. The list callback, refresh listener, item listener,
 * animation starter and close listener are separate classes given this activity. The
 * package-visible fields, such as fences, fenceAdapter, pageNo, canRetry, refreshView and
 * loadingAnimation, are the state they can share. Unlike the car list, the request carries no org
 * id or search filter.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.FenceAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.AdminFenceListResult;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdminMoreElectFenceActivity extends Activity implements
		View.OnClickListener {
	/** 列表网格 */
	private ListView fenceList;

	/** 缺省界面 */
	View emptyView;
	/** 缺省界面动画 */
	private ImageView loadingIcon;
	private TextView titleText;
	private TextView subtitleText;
	AnimationDrawable loadingAnimation;

	/** 刷新框架 */
	XRefreshView refreshView;
	/**
	 * Static, so the refresh time is kept across instances and restored in onCreate.
	 */
	public static long lastRefreshTime;

	/** 当前页 */
	int pageNo = 1;
	/**
	 * The adapter below is constructed with this list at field initialisation, before onCreate
	 * runs.
	 */
	ArrayList<AdminFenceListResult.FenceMessage> fences = new ArrayList<AdminFenceListResult.FenceMessage>();
	// 实例化Adapter;
	FenceAdapter fenceAdapter = new FenceAdapter(this, fences);

	/** 标记数据能否重新, 用于控制缺省界面网络出错是否可点击事件 */
	boolean canRetry = false;

	/** 加载电子围栏列表 */
	final void loadFences() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/fence/find");
		params.addBodyParameter("pageSize", "15");
		// pageNo 1 asks for the first 15 fences; this method only reads it.
		params.addBodyParameter("pageNo", String.valueOf(pageNo));
		x.http().post(params, new ElectFenceListCallback(this));

	}

	/** 显示数据加载界面 */
	private void showLoading() {
		refreshView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		loadingIcon.setBackgroundResource(R.anim.user_loading);
		titleText.setText("数据加载中，请稍后");
		subtitleText.setText("");
		// Read after the animation resource is set, since only then is the background an
		// AnimationDrawable.
		loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
		// Starting is posted to the view's queue so it runs after onCreate finishes.
		loadingIcon.post(new ElectFenceAnimationStarter(this));
	}

	/** 显示网络出错 */
	final void showNetworkError() {
		// The animation is stopped so it does not keep running under the new icon; the null check
		// covers a call before any loading screen.
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		refreshView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		loadingIcon.setBackgroundResource(R.drawable.no_network);
		titleText.setText("网络出现问题~请检查您的网络设置");
		subtitleText.setText("点击屏幕，重新加载");
	}

	/** 显示列表为空 */
	final void showEmpty() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		refreshView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		loadingIcon.setBackgroundResource(R.drawable.no_data);
		titleText.setText("暂无电子围栏信息");
		subtitleText.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_admin_more_electricfence);

		TitleAndBack titleView = (TitleAndBack) findViewById(R.id.title_and_back);
		titleView.setBackClickListener(new ElectFenceCloseListener(this));

		emptyView = findViewById(R.id.active_empty_view);
		loadingIcon = (ImageView) findViewById(R.id.loading_icon);
		titleText = (TextView) findViewById(R.id.title);
		subtitleText = (TextView) findViewById(R.id.sub_title);
		refreshView = (XRefreshView) findViewById(R.id.refresh_view);
		fenceList = (ListView) findViewById(R.id.fence_list);

		fenceList.setAdapter(fenceAdapter);
		fenceList.setOnItemClickListener(new ElectFenceItemClickListener(this));

		refreshView.setPullRefreshEnable(true);
		refreshView.setPullLoadEnable(true);
		// Auto refresh is off; the first load is the explicit loadFences call below.
		refreshView.restoreLastRefreshTime(lastRefreshTime);
		refreshView.setAutoRefresh(false);
		refreshView
				.setXRefreshViewListener(new ElectFenceRefreshListener(this));

		showLoading();
		emptyView.setOnClickListener(this);
		loadFences();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.active_empty_view:
			// Reloads from the current pageNo, with the loading placeholder shown first.
			if (canRetry) {
				showLoading();
				loadFences();
			}
			break;
		}
	}
}
