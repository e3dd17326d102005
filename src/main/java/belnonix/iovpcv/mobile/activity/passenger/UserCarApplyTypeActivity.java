/*
 * Shows the car-use types available to the current user's organisation. onCreate sets up the list
 * and a shared status panel, shows a loading animation and posts the orgId to
 * /carapply/carusetypes. The reply goes to TypeResultCallback, and list taps go to
 * TypeItemClickListener. Package-level fields and the showNetworkError and showEmpty methods are
 * what those classes can reach. The status panel doubles as a retry button while retryEnabled is
 * true.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.CarTypeAdapter;
import belnonix.iovpcv.mobile.bean.UseCarTypeResult.CaruseTypes;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserCarApplyTypeActivity extends Activity implements OnClickListener {

	/**
	 * One panel is reused for the loading, network-error and empty states, and as the retry tap
	 * target.
	 */
	View statusView;

	private ImageView statusImage;

	private TextView messageText;

	private TextView subMessageText;

	ListView typeList;

	/**
	 * The adapter below is built over this same list instance.
	 */
	ArrayList<CaruseTypes> carTypes = new ArrayList<CaruseTypes>();

	AnimationDrawable loadingAnimation;

	/**
	 * Built during field initialisation with this activity as context, before onCreate runs.
	 */
	CarTypeAdapter adapter = new CarTypeAdapter(this, carTypes);

	/**
	 * Read once when the activity is constructed, so a later change of user is not seen here.
	 */
	private User user = IovpcApplication.getInstance().getUser();

	/**
	 * Starts false, so taps on the status panel do nothing until another class in this package
	 * enables retry.
	 */
	boolean retryEnabled = false;

	/********************************************************************************************
	 * 页面初始化
	 *******************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_type);
		TitleAndBack tb = (TitleAndBack) findViewById(R.id.titleandback);
		tb.setBackClickListener(new TypeBackListener(this));
		statusView = findViewById(R.id.lilayout_org_status);
		statusImage = (ImageView) findViewById(R.id.imageview_org_image);
		messageText = (TextView) findViewById(R.id.textview_org_message);
		subMessageText = (TextView) findViewById(R.id.textview_org_submessage);

		typeList = (ListView) findViewById(R.id.listview_car_type);
		typeList.setAdapter(adapter);
		typeList.setOnItemClickListener(new TypeItemClickListener(this));

		statusView.setOnClickListener(this);
		// The loading state is shown before the request, so the list stays hidden until a result
		// arrives.
		showLoading();
		loadCarTypes();
	}

	/********************************************************************************************
	 * 获取车辆类型
	 *******************************************************************************************/
	private void loadCarTypes() {
		RequestParams carTypesParams = CommonUtil.buildRequestParams(this, "/carapply/carusetypes");
		// The organisation id of the cached user selects which types the server returns.
		carTypesParams.addBodyParameter("orgId", this.user.getOrgId());
		x.http().post(carTypesParams, new TypeResultCallback(this));
	}

	/********************************************************************************************
	 * 显示加载中
	 *******************************************************************************************/
	private void showLoading() {
		// The list and the panel are always shown one at a time.
		typeList.setVisibility(View.GONE);
		statusView.setVisibility(View.VISIBLE);
		// The background must be the animation drawable before getBackground is cast to
		// AnimationDrawable below.
		statusImage.setBackgroundResource(R.drawable.animation_loading);
		messageText.setText("数据加载中，请稍后");
		subMessageText.setText("");
		loadingAnimation = (AnimationDrawable) statusImage.getBackground();
		// Starting the animation is handed to a TypeLoadingRunnable posted to the image view, so
		// it runs on the UI thread after the current pass instead of directly inside onCreate.
		statusImage.post(new TypeLoadingRunnable(this));
	}

	/********************************************************************************************
	 * 显示网络错误
	 *******************************************************************************************/
	final void showNetworkError() {
		// Null only if showLoading has not run; the animation is stopped before its background is
		// replaced.
		if (loadingAnimation != null)
			loadingAnimation.stop();
		typeList.setVisibility(View.GONE);
		statusView.setVisibility(View.VISIBLE);
		// Replacing the background removes the animation drawable, so showLoading must set it
		// again on retry.
		statusImage.setBackgroundResource(R.mipmap.ic_noticon_nonetworkdata);
		messageText.setText("网络出现问题~请检查您的网络设置");
		// The hint offers a retry on tap, which onClick honours only when retryEnabled is true.
		subMessageText.setText("点击屏幕，重新加载");
	}

	/********************************************************************************************
	 * 显示无数据
	 *******************************************************************************************/
	final void showEmpty() {
		// Same stop guard as the error state; this state has no retry hint.
		if (loadingAnimation != null)
			loadingAnimation.stop();
		typeList.setVisibility(View.GONE);
		statusView.setVisibility(View.VISIBLE);
		statusImage.setBackgroundResource(R.mipmap.ic_noticon_nosearchresult);
		messageText.setText("没有查询到相关用车类型");
		subMessageText.setText("");
	}

	/********************************************************************************************
	 * Items Click
	 *******************************************************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lilayout_org_status:
			// A retry repeats the onCreate steps: show loading first, then request again.
			if (retryEnabled) {
				showLoading();
				loadCarTypes();
			}
			break;
		}
	}

}
