/*
 * Shows one car's details. onCreate reads the VehicleId and TitleName extras, puts the title in
 * the header and posts the id to /car/loadcar, handing the response to a callback that is given
 * this activity. The package-visible TextViews are where that response can be written, and the
 * back image closes the screen.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdminMoreCarInfoDetailActivity extends Activity implements
		View.OnClickListener {

	/** 车辆Id */
	private String vehicleId;

	private String titleName;

	/** 标题名称 */
	private TextView titleView;

	/** 关闭页面按钮 */
	private View backButton;

	/** 所属机构 */
	TextView orgView;

	/** 车型 */
	TextView modelView;

	/** 总里程 */
	TextView mileageView;

	/** 保险到期 */
	TextView insuranceExpiryView;

	/** 下次年检 */
	TextView annualReviewView;

	/** 保养时间 */
	TextView maintainTimeView;

	/** 加载车辆信息 */
	private void loadCarDetail() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/car/loadcar");
		params.addBodyParameter("vehicleId", vehicleId);
		x.http().post(params, new AdminMoreCarInfoDetailCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取Intent中的车辆Id
		Intent intent = getIntent();
		// Both extras are null if the caller did not put them; a null id is then sent as the
		// request's vehicleId.
		vehicleId = intent.getStringExtra("VehicleId");
		titleName = intent.getStringExtra("TitleName");
		setContentView(R.layout.activity_admin_more_car_info_detail);

		// 关闭页面按钮
		backButton = findViewById(R.id.back_image);
		// 标题名称
		titleView = (TextView) findViewById(R.id.car_titlename);
		// 所属机构
		orgView = (TextView) findViewById(R.id.car_platenumber);
		// 车型
		modelView = (TextView) findViewById(R.id.car_detail_owner);
		// 总里程
		mileageView = (TextView) findViewById(R.id.car_detail_org);
		// 保险到期
		insuranceExpiryView = (TextView) findViewById(R.id.car_detail_status);
		// 下次年检
		annualReviewView = (TextView) findViewById(R.id.car_detail_remark);
		// 保养时间
		maintainTimeView = (TextView) findViewById(R.id.car_detail_type);

		// 退出事件监听
		backButton.setOnClickListener(this);

		titleView.setText(titleName);

		loadCarDetail();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		}
	}

}
