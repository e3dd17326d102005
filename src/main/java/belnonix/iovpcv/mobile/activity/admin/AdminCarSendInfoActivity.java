/*
 * Dispatches a car for a pending use-car application. onCreate loads the application by the
 * APPLYID extra, and DispatchApplyInfoCallback receives the reply. The manager first picks a
 * driver (request code 1), which clears any chosen car and loads that driver's free cars. Then the
 * manager picks a car (request code 2), and only that order is allowed by onClick. Once both ids
 * are non-empty, the send button is enabled and canDispatch is set. A confirm dialog with
 * CarSendInfoCallback follows, and submitDispatch posts the pendingApplyId, car, driver and
 * manager ids.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.CheckInfoAdapter;
import belnonix.iovpcv.mobile.bean.AdminUseCarResult;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.ActionSheetBuilder;
import belnonix.iovpcv.mobile.widget.ActionSheetColor;
import belnonix.iovpcv.mobile.widget.ConfirmDialog;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.x;
import org.xutils.http.RequestParams;

/**
 * 派车页面：选择驾驶员和车辆后提交派车
 */

public class AdminCarSendInfoActivity extends Activity implements
		OnClickListener {
	private String applyId;
	String driverName;
	String driverId;
	String carNumber;
	TextView driverNameText;
	TextView carNumberText;
	TextView startTimeLabel;
	TextView startAddressLabel;
	TextView destinationLabel;
	TextView purposeLabel;
	TextView endTimeLabel;
	TextView remarkLabel;
	TextView passengerCountLabel;
	TextView applicantLabel;
	private View selectPersonButton;
	private View selectCarButton;
	Button sendButton;
	private View expandButton;
	private View expandPanel;
	private ImageView expandIcon;
	private ImageView phoneIcon;
	ListView checkInfoList;
	ArrayList<AdminUseCarResult.DATA.CheckInfo> checkInfos = new ArrayList<>();
	CheckInfoAdapter checkInfoAdapter = new CheckInfoAdapter(this, checkInfos);
	/**
	 * 0 means the extra check-info panel is collapsed and 1 means it is expanded. onClick toggles
	 * it.
	 */
	private int expandState = 0;
	String phoneNumber;
	String startTime;
	String endTime;
	/**
	 * Gates the send button click. It becomes true only when both carId and driverId are non-empty
	 * after an activity result.
	 */
	boolean canDispatch = false;
	/**
	 * Set to false when submitDispatch sends its request.
	 */
	boolean dispatchIdle = true;
	/**
	 * Sent as applyId by submitDispatch, instead of the applyId field read from the intent.
	 */
	String pendingApplyId;
	String carId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		applyId = intent.getStringExtra("APPLYID");
		setContentView(R.layout.activity_admin_car_send_info);
		TitleAndBack titleView = (TitleAndBack) findViewById(R.id.admin_car_send_info_title);
		titleView.setBackClickListener(new FinishCallback(this));
		sendButton = (Button) findViewById(R.id.admin_car_send_info_send);
		checkInfoList = (ListView) findViewById(R.id.admin_car_send_info_other_list);
		expandIcon = (ImageView) findViewById(R.id.admin_car_send_info_expand_icon);
		phoneIcon = (ImageView) findViewById(R.id.admin_car_send_info_phone);
		expandPanel = findViewById(R.id.admin_car_send_info_expand_pannel);
		expandButton = findViewById(R.id.admin_car_send_info_expand_button);
		selectPersonButton = findViewById(R.id.admin_car_send_info_person);
		selectCarButton = findViewById(R.id.admin_car_send_info_car);
		driverNameText = (TextView) findViewById(R.id.admin_car_send_info_person_text);
		carNumberText = (TextView) findViewById(R.id.admin_car_send_info_car_number);
		applicantLabel = (TextView) findViewById(R.id.admin_car_send_info_status_text);
		startTimeLabel = (TextView) findViewById(R.id.admin_car_send_info_time_text);
		endTimeLabel = (TextView) findViewById(R.id.admin_car_send_info_phone_number);
		startAddressLabel = (TextView) findViewById(R.id.admin_car_send_info_time_text_end);
		destinationLabel = (TextView) findViewById(R.id.admin_car_send_info_cause);
		purposeLabel = (TextView) findViewById(R.id.admin_car_send_info_address_text);
		passengerCountLabel = (TextView) findViewById(R.id.admin_car_send_info_remark_text);
		remarkLabel = (TextView) findViewById(R.id.admin_car_send_info_dept_text);
		// The send button starts disabled until a driver and a car have both been chosen.
		sendButton.setBackgroundResource(R.drawable.send_button_disabled);
		checkInfoList.setAdapter(checkInfoAdapter);
		phoneIcon.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		selectCarButton.setOnClickListener(this);
		expandButton.setOnClickListener(this);
		selectPersonButton.setOnClickListener(this);
		// Loads the application details as the first request of the page.
		loadApplyInfo();
	}

	// 加载申请信息
	private void loadApplyInfo() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/manager/index/pendapp");
		params.addBodyParameter("applyId", applyId);
		x.http().post(params, new DispatchApplyInfoCallback(this));
	}

	// 提交调度信息
	final void submitDispatch() {
		// Marks a dispatch as in flight before the request is built.
		dispatchIdle = false;
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/manager/index/updateordercar");
		params.addBodyParameter("applyId", pendingApplyId);
		params.addBodyParameter("carId", carId);
		params.addBodyParameter("driverId", driverId);
		// The current user's account id is sent as the dispatching manager.
		params.addBodyParameter("managerId", IovpcApplication.getInstance().getUser().getAccId());
		x.http().post(params, new DispatchSubmitCallback(this));
	}

	// 获取指定人员的可用车辆
	private void loadFreeCars() {
		// Asks for cars in the user's organization that are free for the chosen driver.
		// CarBindCallback handles the reply.
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/manager/index/freecars");
		params.addBodyParameter("orgId", IovpcApplication.getInstance().getUser().getOrgId());
		params.addBodyParameter("driverId", driverId);
		x.http().post(params, new CarBindCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 returns a chosen car and request code 1 returns a chosen driver. A
		// cancelled result changes nothing.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			carNumber = data.getStringExtra("CARNUM");
			carId = data.getStringExtra("CARID");
			carNumberText.setText(carNumber);

		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			driverName = data.getStringExtra("PERSON");
			driverId = data.getStringExtra("ACCID");
			driverNameText.setText(driverName);
			// A new driver clears the chosen car, its plate and the send button. Free cars are
			// then fetched for that driver.
			carId = null;
			carNumber = null;
			carNumberText.setText("");
			sendButton.setBackgroundResource(R.drawable.send_button_disabled);
			canDispatch = false;
			loadFreeCars();

		}
		// Runs after either result. After a driver result, carId is null, so the button stays
		// disabled until a car result follows. For example, driver then car enables it on the
		// second return.
		if (carId != null && carId.length() > 0 && driverId != null
				&& driverId.length() > 0) {
			sendButton.setBackgroundResource(R.drawable.send_button_enabled);
			canDispatch = true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.admin_car_send_info_send:
			// A click while disabled does nothing. Otherwise the manager must confirm before
			// CarSendInfoCallback runs.
			if (canDispatch) {
				new ConfirmDialog(this, "提示", "您确定派车吗？", true,
						new CarSendInfoCallback(this)).show();
			}
			break;
		case R.id.admin_car_send_info_expand_button:
			// The panel only toggles when there is at least one check-info row. With none, the
			// click is ignored.
			if (checkInfos != null && checkInfos.size() > 0) {
				if (expandState == 0) {
					expandState = 1;
					expandIcon.setImageResource(R.mipmap.expand_arrow_up);
					expandPanel.setVisibility(View.VISIBLE);
					checkInfoList.setVisibility(View.VISIBLE);
				} else {
					expandState = 0;
					expandIcon.setImageResource(R.mipmap.expand_arrow_down);
					expandPanel.setVisibility(View.GONE);
					checkInfoList.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.admin_car_send_info_person:
			Intent intent = new Intent();
			// The application's start and end times are passed so the driver picker can use them.
			intent.putExtra("STAR", startTime);
			intent.putExtra("END", endTime);
			intent.setClass(this, AdminSelectPersonInfoActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.admin_car_send_info_car:
			// A car can only be chosen after a driver. Otherwise a toast asks for a driver first.
			if (driverId != null && !driverId.equals("")) {
				intent = new Intent();
				intent.putExtra("STAR", startTime);
				intent.putExtra("END", endTime);
				intent.putExtra("DRIVERID", driverId);
				intent.setClass(this, AdminSelectCarInfoActivity.class);
				startActivityForResult(intent, 2);
			} else {
				Toast.makeText(this, "请先选择驾驶员", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.admin_car_send_info_phone:
			// A non-empty phone number opens an action sheet with that number, and
			// CallPhoneClickListener handles the tap. An empty number shows a toast instead.
			if (phoneNumber != null && phoneNumber.length() > 0) {
				new ActionSheetBuilder(this)
						.builder()
						.setCancelable(true)
						.setCanceledOnTouchOutside(true)
						.addSheetItem(phoneNumber, ActionSheetColor.Blue,
								new CallPhoneClickListener(this)).show();
			} else {
				Toast.makeText(this,
						org.xutils.x.app().getString(R.string.of_phone),
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}

}
