/*
 * Shows one pending car-use application to an administrator and lets them agree to it, reject it
 * or hand it to another person. onCreate reads the APPLYID and APPLYTYPE extras, binds the views,
 * sets the buttons by apply type and then loadApplyInfo posts to /manager/index/pendapp. Each
 * decision button first stores a result code and a snapshot of the comment box. Agree and reject
 * then go through a ConfirmDialog. Transfer opens a person picker and submits once a person id
 * comes back with request code 2. submitResult posts to /manager/index/updateapply from shared
 * fields, and the canSubmit flag turns away a second submission while one is pending.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyPersonActivity;
import belnonix.iovpcv.mobile.adapter.CheckInfoAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.AdminUseCarResult;
import belnonix.iovpcv.mobile.widget.ActionSheetBuilder;
import belnonix.iovpcv.mobile.widget.ActionSheetColor;
import belnonix.iovpcv.mobile.widget.ConfirmDialog;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdminCarUserInfoActivity extends Activity implements
		View.OnClickListener {

	View actionBar;
	View expandToggle;
	private View listPanel;
	private View divider;
	ListView listView;
	private ImageView callIcon;
	private ImageView arrowIcon;
	private ScrollView scrollView;
	private EditText commentEdit;
	private LinearLayout footerLayout;
	private Button agreeButton;
	private Button rejectButton;
	private Button transferButton;
	TextView startTimeView;
	TextView startAddressView;
	TextView destinationView;
	TextView reasonView;
	TextView endTimeView;
	TextView remarkView;
	TextView passengerCountView;
	TextView plateView;
	TextView driverView;
	TextView applicantView;
	/**
	 * Offered as the only action-sheet item by the call icon; when null or empty, a toast is shown
	 * instead of the sheet.
	 */
	String phoneNumber;
	String checkId;
	String applyRecordId;
	private String applyId;
	private String applyType;
	/**
	 * Decision code sent to the server: "1" agree, "2" reject, "3" transfer, set in onClick before
	 * any submission.
	 */
	private String result;
	/**
	 * Only assigned from the ACCID extra of a returning transfer pick, so agree or reject sends
	 * null unless a transfer was chosen earlier in this activity's life.
	 */
	private String transferId;
	private String comment;
	/**
	 * 0 means the check list is collapsed with a right arrow, 1 means expanded with a down arrow.
	 */
	private int expandState = 0;
	/**
	 * The adapter gets this same list instance at construction, so the list must be changed in
	 * place, never replaced, for the ListView to show new entries.
	 */
	ArrayList<AdminUseCarResult.DATA.CheckInfo> checkList = new ArrayList<AdminUseCarResult.DATA.CheckInfo>();
	CheckInfoAdapter checkAdapter = new CheckInfoAdapter(
			AdminCarUserInfoActivity.this, checkList);
	/**
	 * Cleared by submitResult before posting; onActivityResult reads it to refuse a second
	 * transfer submission with a toast.
	 */
	boolean canSubmit = true;

	/**
	 * Loads the application by the applyId extra; the response is handled by ApplyInfoCallback.
	 */
	private void loadApplyInfo() {
		RequestParams params = CommonUtil.buildRequestParams(
				AdminCarUserInfoActivity.this, "/manager/index/pendapp");
		params.addBodyParameter("applyId", applyId);
		x.http().post(params, new ApplyInfoCallback(AdminCarUserInfoActivity.this));
	}

	// 保存审批结果
	final void submitResult() {
		// Set before the request is built, so a transfer result arriving while this post is
		// pending is turned away.
		canSubmit = false;
		RequestParams params = CommonUtil.buildRequestParams(
				AdminCarUserInfoActivity.this, "/manager/index/updateapply");
		// Sends applyRecordId and checkId rather than the applyId extra; this class reads both
		// fields but never assigns them itself.
		params.addBodyParameter("applyId", applyRecordId);
		params.addBodyParameter("checkId", checkId);
		params.addBodyParameter("comment", comment);
		params.addBodyParameter("result", result);
		params.addBodyParameter("transferId", transferId);
		x.http().post(params, new ApprovalSubmitCallback(AdminCarUserInfoActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择转交人后提交
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			transferId = data.getStringExtra("ACCID");
			if(canSubmit){
				submitResult();
			}else{
				Toast.makeText(x.app(), "提交中，请稍后！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.call_icon:
			if (phoneNumber != null && phoneNumber.length() > 0) {
				new ActionSheetBuilder(AdminCarUserInfoActivity.this)
						.builder()
						.setCancelable(true)
						.setCanceledOnTouchOutside(true)
						.addSheetItem(phoneNumber, ActionSheetColor.Blue,
								new CallPhoneListener(AdminCarUserInfoActivity.this)).show();

			} else {
				Toast.makeText(
						AdminCarUserInfoActivity.this,
						x.app().getString(
								R.string.toast_load_admin_info_not_title), Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.collapsable_toggle:
			// With an empty or null list a tap does nothing and expandState keeps its value.
			if (checkList != null && checkList.size() > 0) {
				if (expandState == 0) {
					expandState = 1;
					arrowIcon.setImageResource(R.mipmap.arrow_down);
					listPanel.setVisibility(View.VISIBLE);
					listView.setVisibility(View.VISIBLE);
				} else {
					expandState = 0;
					arrowIcon.setImageResource(R.mipmap.arrow_right);
					listPanel.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.btn_reject: {
			result = "2";
			// The comment is captured at tap time, so text typed while the confirm dialog is open
			// is not sent.
			comment = commentEdit.getText().toString();
			ConfirmDialog dialog = new ConfirmDialog(
					AdminCarUserInfoActivity.this, "提示", "您确定拒绝该申请吗？", true,
					new SubmitClickListener(AdminCarUserInfoActivity.this));
			dialog.show();
		}
			break;
		case R.id.btn_agree: {
			result = "1";
			comment = commentEdit.getText().toString();
			ConfirmDialog dialog = new ConfirmDialog(
					AdminCarUserInfoActivity.this, "提示", "您确定同意该申请吗？", true,
					new ConfirmSubmitListener(AdminCarUserInfoActivity.this));
			dialog.show();
		}
			break;
		case R.id.btn_transfer:
			// Transfer has no confirm dialog; submission waits for the picker started below to
			// return a person id.
			result = "3";
			comment = commentEdit.getText().toString();
			Intent intent = new Intent();
			intent.setClass(AdminCarUserInfoActivity.this,
					UserCarApplyPersonActivity.class);
			intent.putExtra("TYPE", 1);
			startActivityForResult(intent, 2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_user_car_info_layout);
		Intent intent = getIntent();
		applyId = intent.getStringExtra("APPLYID");
		applyType = intent.getStringExtra("APPLYTYPE");
		TitleAndBack titleLayout = (TitleAndBack) findViewById(R.id.title);
		titleLayout.setBackClickListener(new UserInfoBackListener(
				AdminCarUserInfoActivity.this));
		listView = (ListView) findViewById(R.id.check_list);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
		callIcon = (ImageView) findViewById(R.id.call_icon);
		listPanel = findViewById(R.id.content_panel);
		expandToggle = findViewById(R.id.collapsable_toggle);
		actionBar = findViewById(R.id.action_bar_panel);
		divider = findViewById(R.id.divider);
		// Each field is paired with the id on its own line, and the names do not always match
		// (destinationView holds tx_time, plateView holds tx_driver); keep these pairings when
		// editing the layout.
		destinationView = (TextView) findViewById(R.id.tx_time);
		reasonView = (TextView) findViewById(R.id.tx_reason);
		endTimeView = (TextView) findViewById(R.id.tx_dept);
		startTimeView = (TextView) findViewById(R.id.tx_name);
		startAddressView = (TextView) findViewById(R.id.tx_plate);
		passengerCountView = (TextView) findViewById(R.id.tx_phone);
		remarkView = (TextView) findViewById(R.id.tx_destination);
		applicantView = (TextView) findViewById(R.id.tx_apply_no);
		commentEdit = (EditText) findViewById(R.id.edit_comment);
		rejectButton = (Button) findViewById(R.id.btn_reject);
		agreeButton = (Button) findViewById(R.id.btn_agree);
		transferButton = (Button) findViewById(R.id.btn_transfer);
		plateView = (TextView) findViewById(R.id.tx_driver);
		driverView = (TextView) findViewById(R.id.tx_owner);
		footerLayout=(LinearLayout) findViewById(R.id.footer_layout);
		// The ScrollView takes focus before its children, so the comment EditText does not get
		// focus by itself when the screen opens.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS); 
		scrollView.setFocusable(true); 
		scrollView.setFocusableInTouchMode(true); 
		scrollView.setOnTouchListener(new TouchFocusListener(
				AdminCarUserInfoActivity.this));
		// A null applyType falls to the else branch. Type "2" hides reject and transfer and leaves
		// the footer visible. Any other type wires reject and transfer but hides the footer. Agree
		// is wired in both cases below.
		if (applyType != null && applyType.equals("2")) {
			rejectButton.setVisibility(View.GONE);
			transferButton.setVisibility(View.GONE);
		} else {
			rejectButton.setOnClickListener(this);
			transferButton.setOnClickListener(this);
			footerLayout.setVisibility(View.GONE);
		}
		listView.setAdapter(checkAdapter);
		callIcon.setOnClickListener(this);
		expandToggle.setOnClickListener(this);
		agreeButton.setOnClickListener(this);
		// Called last so the adapter and listeners are in place before the response can arrive.
		loadApplyInfo();
		
	}

}
