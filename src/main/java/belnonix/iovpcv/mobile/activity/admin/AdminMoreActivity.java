/*
 * Builds the admin more menu, five rows that each open their own screen on tap. The notice and
 * fence rows are shown or hidden in onCreate from the application's shared resSwitches array.
 * Hidden rows still get the click listener but cannot be tapped while GONE.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyActivity;

/**
 * 更多界面
 * */
public class AdminMoreActivity extends Activity implements View.OnClickListener {

	private View carApplyView, carInfoView, noticeView, fenceView, personView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen in the application instance's activity list.
		IovpcApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_admin_more);
		carApplyView = findViewById(R.id.more_car_apply);
		carInfoView = findViewById(R.id.more_car_info);
		noticeView = findViewById(R.id.more_notice);
		fenceView = findViewById(R.id.more_electricfence);
		personView = findViewById(R.id.more_person);

		// 判断应用是否可以访问
		if (IovpcApplication.resSwitches != null) {
			// noticeView
			if (IovpcApplication.resSwitches.length >= 2) {
				if (IovpcApplication.resSwitches[1].equals("1")) {
					noticeView.setVisibility(View.VISIBLE);
				} else {
					noticeView.setVisibility(View.GONE);
				}
			} else {
				noticeView.setVisibility(View.GONE);
			}

			// fenceView
			if (IovpcApplication.resSwitches.length == 3) {
				if (IovpcApplication.resSwitches[2].equals("1")) {
					fenceView.setVisibility(View.VISIBLE);
				} else {
					fenceView.setVisibility(View.GONE);
				}
			} else {
				fenceView.setVisibility(View.GONE);
			}
		} else {
			noticeView.setVisibility(View.GONE);
			fenceView.setVisibility(View.GONE);
		}

		carInfoView.setOnClickListener(this);
		noticeView.setOnClickListener(this);
		carApplyView.setOnClickListener(this);
		fenceView.setOnClickListener(this);
		personView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_car_info:
			// intent is declared in this first case and reused by the later ones, since all cases
			// share one scope; removing or moving this declaration breaks the others.
			Intent intent = new Intent();
			intent.setClass(this, AdminMoreCarInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.more_car_apply:
			// 申请记录
			intent = new Intent();
			// The apply-record screen is opened with AppoinType set to 1.
			intent.putExtra("AppoinType", 1);
			intent.setClass(AdminMoreActivity.this, UserCarApplyActivity.class);
			startActivity(intent);
			break;
		case R.id.more_notice:
			intent = new Intent();
			intent.setClass(this, AdminMoreNoticeActivity.class);
			startActivity(intent);
			break;
		case R.id.more_electricfence:
			intent = new Intent();
			intent.setClass(this, AdminMoreElectFenceActivity.class);
			startActivity(intent);
			break;
		case R.id.more_person:
			// 个人信息
			intent = new Intent();
			intent.setClass(AdminMoreActivity.this, AdminPersonActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
