/*
 * Lists the cars bound to a fence from data passed in the intent, with no network request.
 * onCreate copies the cars from the CARSINCE extra into cars. It then attaches the adapter when
 * there is at least one car and otherwise shows the empty placeholder.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.FenceCarAdapter;
import belnonix.iovpcv.mobile.bean.AdminFenceInfoResult;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

public class AdminMoreElectFenceCarInfoActivity extends Activity implements
		View.OnClickListener {

	/** 列表控件 */
	private ListView carList;
	String fenceName;

	/* 缺省页相关组件 */
	/** 缺省界面 */
	private View emptyView;
	/** 缺省界面动画 */
	private ImageView loadingIcon;
	private TextView emptyTitle;
	private TextView emptySubtitle;
	AnimationDrawable loadingAnimation;

	/**
	 * The adapter is constructed on this list, which onCreate fills before the adapter is
	 * attached.
	 */
	ArrayList<AdminFenceInfoResult.FenceInfo.FenceCar> cars = new ArrayList<AdminFenceInfoResult.FenceInfo.FenceCar>();
	private FenceCarAdapter carAdapter = new FenceCarAdapter(this, cars);

	private boolean canRetry = false;

	private TextWatcher searchWatcher = new FenceCarSearchWatcher(this);

	/** 显示数据加载界面 */
	private void showLoading() {
		emptyView.setVisibility(View.VISIBLE);
		loadingIcon.setBackgroundResource(R.anim.user_loading);
		emptyTitle.setText("数据加载中，请稍后");
		emptySubtitle.setText("");
		loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
		loadingIcon.post(new FenceCarInfoAnimationStarter(this));
	}

	/** 显示列表为空 */
	private void showEmpty() {
		// On the onCreate path loadingAnimation is still null, since no loading screen has run,
		// hence the check.
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		emptyView.setVisibility(View.VISIBLE);
		loadingIcon.setBackgroundResource(R.drawable.no_data);
		emptyTitle.setText("暂未查询到相关绑定车辆");
		emptySubtitle.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// The caller must pass a FenceInfo under CARSINCE; without it fenceInfo is null and the
		// next line throws.
		AdminFenceInfoResult.FenceInfo fenceInfo = (AdminFenceInfoResult.FenceInfo) intent
				.getSerializableExtra("CARSINCE");
		// A null car list is treated like an empty one and leads to the placeholder.
		if (fenceInfo.getCars() != null) {
			cars.addAll(fenceInfo.getCars());
		}

		setContentView(R.layout.activity_admin_more_electfence_info);

		TitleAndBack titleView = (TitleAndBack) findViewById(R.id.title_and_back);
		titleView.setBackClickListener(new CarInfoCloseListener(this));

		carList = (ListView) findViewById(R.id.car_list);

		emptyView = findViewById(R.id.active_empty_view);
		loadingIcon = (ImageView) findViewById(R.id.loading_icon);
		emptyTitle = (TextView) findViewById(R.id.title);
		emptySubtitle = (TextView) findViewById(R.id.sub_title);

		// With no cars the list gets no adapter at all, and the placeholder is shown instead.
		if (cars.size() > 0) {
			carList.setAdapter(carAdapter);
		} else {
			showEmpty();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.active_empty_view:
			if (canRetry) {
				showLoading();
			}
			break;
		}
	}
}
