/*
 * Lists the organisation's cars fifteen per page, with a plate-number search and pull-to-refresh.
 * onCreate wires the views, shows the loading placeholder and calls loadCars, which posts to
 * /car/findcar. The response callback, refresh handler, search watcher and item listener are
 * separate classes given this activity. The package-visible fields (cars, carAdapter, pageNo,
 * plateNumber, canRetry, refreshView, loadingAnimation) are the state they can share. Each
 * placeholder method hides the refresh view and reuses one empty view with a different icon and
 * text.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.CarInfoAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.CarInfoResult.CarInfo;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.SearchEditText;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdminMoreCarInfoActivity extends Activity implements
		View.OnClickListener {
	/** 列表控件 */
	private ListView carList;
	String plateNumber;
	SearchEditText searchEdit;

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
	 * Static, so the last refresh time outlives this screen and is restored into each new instance
	 * in onCreate.
	 */
	public static long lastRefreshTime;

	private User currentUser = IovpcApplication.getInstance().getUser();
	ArrayList<CarInfo> cars = new ArrayList<CarInfo>();
	CarInfoAdapter carAdapter = new CarInfoAdapter(this, cars);

	/** 标记数据能否重新, 用于控制缺省界面网络出错是否可点击事件 */
	boolean canRetry = false;

	/** 当前页 */
	int pageNo = 1;

	/** 加载车辆信息 */
	final void loadCars() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/car/findcar");
		// The org id is read from the application's current user each time a request is built.
		params.addBodyParameter("orgId", IovpcApplication.getInstance()
				.getUser().getOrgId());
		// Sent on every page request, so a search filter stays applied while paging; it starts
		// null.
		params.addBodyParameter("plateNumber", plateNumber);
		params.addBodyParameter("pageSize", "15");
		// pageNo is only read here; with pageNo 2 this asks for the second block of 15.
		params.addBodyParameter("pageNo", String.valueOf(pageNo));
		x.http().post(params, new AdminMoreCarInfoCallback(this));
	}

	/** 显示数据加载界面 */
	private void showLoading() {
		refreshView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		loadingIcon.setBackgroundResource(R.anim.user_loading);
		titleText.setText("数据加载中，请稍后");
		subtitleText.setText("");
		// The background is only an AnimationDrawable after the animation resource above is set,
		// so this line must follow it.
		loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
		// Starting is posted to the view's queue rather than done here, because an
		// AnimationDrawable started during onCreate may not run.
		loadingIcon.post(new AdminMoreCarInfoAnimationStarter(this));
	}

	/** 显示网络出错 */
	final void showNetworkError() {
		// Stops the loading animation before the icon is replaced; it is null only if loading was
		// never shown.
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
		titleText.setText("没有查询到相关车辆信息");
		subtitleText.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_admin_more_car_info);

		TitleAndBack titleView = (TitleAndBack) findViewById(R.id.title_and_back);
		titleView.setBackClickListener(new AdminMoreCarInfoCloseListener(this));

		carList = (ListView) findViewById(R.id.car_list);
		emptyView = findViewById(R.id.active_empty_view);
		loadingIcon = (ImageView) findViewById(R.id.loading_icon);
		titleText = (TextView) findViewById(R.id.title);
		subtitleText = (TextView) findViewById(R.id.sub_title);
		refreshView = (XRefreshView) findViewById(R.id.refresh_view);
		searchEdit = (SearchEditText) findViewById(R.id.secarch_edit_text);

		carList.setAdapter(carAdapter);
		carList.setOnItemClickListener(new AdminMoreCarInfoItemClickListener(
				this));
		searchEdit.addTextChangedListener(searchWatcher);

		refreshView.setPullRefreshEnable(true);
		refreshView.setPullLoadEnable(true);
		refreshView.restoreLastRefreshTime(lastRefreshTime);
		// Auto refresh is off, so the first load comes only from the explicit loadCars call below.
		refreshView.setAutoRefresh(false);
		refreshView
				.setXRefreshViewListener(new AdminMoreCarInfoRefreshHandler(
						this));

		// The placeholder goes up before the request is sent, so any callback finds the loading
		// state already in place.
		showLoading();
		emptyView.setOnClickListener(this);
		loadCars();
	}

	/**
	 * Field initialisers run before onCreate, so this watcher exists when onCreate attaches it
	 * even though it is declared lower down.
	 */
	private TextWatcher searchWatcher = new AdminMoreCarInfoSearchWatcher(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.active_empty_view:
			if (canRetry) {
				showLoading();
				loadCars();
			}
			break;
		}
	}
}
