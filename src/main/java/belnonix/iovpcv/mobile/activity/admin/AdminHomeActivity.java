/*
 * Lists the car applications awaiting an administrator for the current user's organization and
 * links to the personal page and to a new car application. onCreate binds the views and shows the
 * loading animation. onResume, which runs after onCreate and on every return to the screen, posts
 * orgId to /manager/index/aplist. The empty view serves for loading, network error and no data,
 * and tapping it reloads only when needRetry is true. checkCancelApply posts applyId to
 * /carapply/checkcancel.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.passenger.AppointmentActivity;
import belnonix.iovpcv.mobile.adapter.AdminApplyAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.AdminHomeResult;
import belnonix.iovpcv.mobile.bean.User;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdminHomeActivity extends Activity implements View.OnClickListener {

	ListView listView;
	View emptyView;
	private ImageView emptyIcon;
	private TextView emptyTitle;
	private TextView emptyHint;
	private View personButton;
	private View carApplyButton;

	/**
	 * Read once at construction; loadApplyList dereferences it, so the user must be non-null
	 * whenever onResume runs.
	 */
	private User currentUser = IovpcApplication.getInstance().getUser();
	ArrayList<AdminHomeResult.AdminAplist> applyList = new ArrayList<AdminHomeResult.AdminAplist>();
	AnimationDrawable loadingAnimation;
	AdminApplyAdapter applyAdapter = new AdminApplyAdapter(
			AdminHomeActivity.this, applyList);
	/**
	 * Request parameter for checkCancelApply; this class reads it but never assigns it.
	 */
	String applyId;
	String selectedType; 
	String selectedStatus;
	/**
	 * Gates the retry tap on the empty view; this class only reads it, so the tap does nothing
	 * while it is false.
	 */
	boolean needRetry = false;

	private void loadApplyList() {
		RequestParams params = CommonUtil.buildRequestParams(
				AdminHomeActivity.this, "/manager/index/aplist");
		params.addBodyParameter("orgId", currentUser.getOrgId());
		x.http().post(params, new AdminHomeCallback(AdminHomeActivity.this));
	}

	final void checkCancelApply() {
		RequestParams params = CommonUtil.buildRequestParams(
				AdminHomeActivity.this, "/carapply/checkcancel");
		params.addBodyParameter("applyId", applyId);
		x.http().post(params, new AdminApplyDetailCallback(AdminHomeActivity.this));
	}

	/**
	 * Hides the list and turns the empty view into a spinner. The AnimationDrawable is started
	 * through a post, so it begins after the view is attached; starting it directly in onCreate
	 * may leave it frozen.
	 */
	private void showLoading() {

		listView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		emptyIcon.setBackgroundResource(R.drawable.emptyicon_anim);
		emptyTitle.setText("数据加载中，请稍后");
		emptyHint.setText("");
		// Kept so showNetworkError and showEmpty can stop the animation when they replace it.
		loadingAnimation = (AnimationDrawable) emptyIcon.getBackground();
		emptyIcon.post(new AdminHomeAnimationStarter(AdminHomeActivity.this));

	}

	final void showNetworkError() {

		// Only showLoading assigns loadingAnimation, so the stop is skipped if no loading
		// animation has been created yet.
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}

		listView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		emptyIcon.setBackgroundResource(R.mipmap.error_icon);
		emptyTitle.setText("网络出现问题~请检查您的网络设置");
		emptyHint.setText("点击屏幕，重新加载");

	}

	final void showEmpty() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}

		listView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		emptyIcon.setBackgroundResource(R.mipmap.empty_icon);
		emptyTitle.setText("您未接到相关审批及派车申请");
		emptyHint.setText("");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_admin_person: {
			Intent intent = new Intent();
			intent.setClass(AdminHomeActivity.this, AdminPersonActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.btn_carapply: {
			Intent intent = new Intent();
			intent.putExtra("AppoinType", 1);
			intent.setClass(AdminHomeActivity.this,
					AppointmentActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.empty_view:
			// Retry shows the spinner again before reloading, so the user sees that the tap was
			// taken.
			if(needRetry){
				showLoading();
				loadApplyList();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list reloads on every return to this screen, but the spinner is not shown again, so
		// stale rows stay until the response arrives.
		loadApplyList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application object.
		IovpcApplication.getInstance().addActivity(AdminHomeActivity.this);
		setContentView(R.layout.admin_home_layout);
		personButton = findViewById(R.id.btn_admin_person);
		carApplyButton = findViewById(R.id.btn_carapply);
		listView = (ListView) findViewById(R.id.list);
		emptyView = findViewById(R.id.empty_view);
		emptyIcon = (ImageView) findViewById(R.id.empty_icon);
		emptyTitle = (TextView) findViewById(R.id.empty_title);
		emptyHint = (TextView) findViewById(R.id.empty_hint);
		listView.setAdapter(applyAdapter);
		listView.setOnItemClickListener(new AdminHomeItemClickListener(
				AdminHomeActivity.this));
		personButton.setOnClickListener(this);
		emptyView.setOnClickListener(this);
		carApplyButton.setOnClickListener(this);
		// Only the loading state is shown here; the first data request is made by onResume.
		showLoading();
	}

}
