/*
 * Shows one fence's settings and opens its linked screens. onCreate reads the FenceNam and FenceID
 * extras, shows the name and posts the org id and fence id to /fence/loadfence. FenceInfoCallback
 * is given this activity, and fenceInfo together with the package-visible TextViews are the state
 * it can fill. The region and car rows open their screens only once fenceInfo holds data, passing
 * it under the CARSINCE key. The warning-rule row opens a two-choice action sheet.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.AdminFenceInfoResult;
import belnonix.iovpcv.mobile.widget.ActionSheetBuilder;
import belnonix.iovpcv.mobile.widget.ActionSheetColor;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdminMoreElectFenceAddActivity extends Activity implements
		View.OnClickListener {
	private TextView fenceNameView;
	TextView warningRuleView;
	TextView effectiveTimeView;
	TextView timeView;

	private TextView speedView;

	// 围栏Id
	private String fenceId;
	private String fenceName;
	// 基本信息
	AdminFenceInfoResult fenceInfo;

	// 车辆信息点击事件
	private View carInfoButton;

	// 行驶区域信息点击事件
	private View regionButton;

	/** 加载点击的界面信息 */
	private void loadFenceInfo() {

		RequestParams params = CommonUtil.buildRequestParams(this,
				"/fence/loadfence");
		params.addBodyParameter("orgId", IovpcApplication.getInstance()
				.getUser().getOrgId());
		params.addBodyParameter("fenceId", fenceId);
		x.http().post(params, new FenceInfoCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_admin_more_electricfence_setting);

		Intent intent = getIntent();
		// The keys must match the sender exactly, including the spelling FenceNam.
		fenceName = intent.getStringExtra("FenceNam");
		fenceId = intent.getStringExtra("FenceID");

		TitleAndBack titleView = (TitleAndBack) findViewById(R.id.title_and_back);
		titleView.setBackClickListener(new FenceAddCloseListener(this));

		// 围栏名称
		fenceNameView = (TextView) findViewById(R.id.fence_name_text);
		// 速度限制
		speedView = (TextView) findViewById(R.id.fence_setting_electric_speed_text);

		// 告警规则
		warningRuleView = (TextView) findViewById(R.id.fence_setting_electric_warning_rule_in);
		// 生效时间
		effectiveTimeView = (TextView) findViewById(R.id.fence_setting_electric_warning_rule_out);

		// 生效时间

		timeView = (TextView) findViewById(R.id.fence_setting_electric_effect_time_text);

		carInfoButton = findViewById(R.id.fence_car_button);
		regionButton = findViewById(R.id.fence_car_region);

		fenceNameView.setText(fenceName);

		carInfoButton.setOnClickListener(this);
		regionButton.setOnClickListener(this);
		// The warning-rule row is only looked up to attach the listener and is not kept in a
		// field.
		findViewById(R.id.fence_setting_electric_warning_rule).setOnClickListener(this);
		loadFenceInfo();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fence_car_region:
			// Until the load response has set fenceInfo with data, for example right after opening
			// or after a failed request, the tap only shows a toast.
			if (fenceInfo == null || fenceInfo.getData() == null) {
				Toast.makeText(x.app(), "没有获取到车辆信息", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				Intent intent = new Intent();
				// The data must be Serializable, because the car-list screen reads it back with
				// getSerializableExtra under this same key.
				intent.putExtra("CARSINCE", fenceInfo.getData());
				intent.setClass(AdminMoreElectFenceAddActivity.this,
						AdminMoreElectFenceRegionActivity.class);
				startActivity(intent);
				// This break sits in the else branch and the if branch returns, so neither path
				// falls through to the next case.
				break;
			}
		case R.id.fence_car_button:
			if (fenceInfo == null || fenceInfo.getData() == null) {
				Toast.makeText(x.app(), "没有获取到车辆信息", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				Intent intent = new Intent();
				intent.putExtra("CARSINCE", fenceInfo.getData());
				intent.setClass(AdminMoreElectFenceAddActivity.this,
						AdminMoreElectFenceCarInfoActivity.class);
				startActivity(intent);
				break;
			}

		case R.id.fence_setting_electric_warning_rule:
			// Offers two choices, no entry and no exit, each handled by its own listener given
			// this activity; the sheet can be cancelled or closed by a touch outside it.
			new ActionSheetBuilder(this)
					.builder()
					.setCancelable(true)
					.setCanceledOnTouchOutside(true)
					.addSheetItem("禁止驶入", ActionSheetColor.Blue,
							new FenceInListener(AdminMoreElectFenceAddActivity.this))
					.addSheetItem("禁止驶出", ActionSheetColor.Blue,
							new FenceOutListener(
									AdminMoreElectFenceAddActivity.this)).show();
			break;
		}
	}
}
