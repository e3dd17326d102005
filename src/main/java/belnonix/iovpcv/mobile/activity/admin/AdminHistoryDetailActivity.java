/*
 * Shows the read-only detail of one approval-history entry together with a collapsible list of
 * check persons. onCreate reads the TASKID and TYPE extras, binds the views, attaches the person
 * adapter and calls loadHistory. loadHistory posts taskId as applyId, plus type, to
 * /approvalhistory/load, and HistoryDetailCallback handles the response. The only click handled
 * here is the expand toggle, and it works only once checkPersons holds entries.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.AdminCheckPersonAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.AdminDetialResult;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdminHistoryDetailActivity extends Activity implements
		View.OnClickListener {

	TextView departmentView;
	TextView startTimeView;
	TextView endTimeView;
	TextView startAddressView;
	TextView destinationView;
	TextView useNameView;
	TextView passengerCountView;
	TextView remarkView;
	TextView dispatcherView;
	TextView dispatchTimeView;
	TextView dispatchPlateView;

	TextView dispatchDriverView;


	TextView plateView;
	TextView driverView;
	TextView applicantPhoneView;
	TextView applicantView;
	private TextView titleView;
	LinearLayout bottomLayout;
	ImageView expandIcon;
	ListView listView;
	View infoPanel;
	private View listPanel;
	View expandToggle;
	View actionBar;
	View divider;
	/**
	 * 0 collapsed with a right arrow, 1 expanded with a down arrow; flipped only by the
	 * collapsable_toggle tap.
	 */
	int expandState = 0;
	private String type;
	private String taskId;
	/**
	 * Evaluated when the activity object is constructed, before onCreate, so it holds whatever the
	 * application returned at that moment.
	 */
	private User currentUser = IovpcApplication.getInstance().getUser();
	/**
	 * Passed by reference to personAdapter below, so it must be filled in place for the list to
	 * show the entries.
	 */
	ArrayList<AdminDetialResult.Data.CheckPerson> checkPersons = new ArrayList<AdminDetialResult.Data.CheckPerson>();
	AdminCheckPersonAdapter personAdapter = new AdminCheckPersonAdapter(
			AdminHistoryDetailActivity.this, checkPersons);
	private int pageIndex = 0;

	private void loadHistory() {
		RequestParams params = CommonUtil.buildRequestParams(
				AdminHistoryDetailActivity.this,
				"/approvalhistory/load");
		// The task id from the TASKID extra goes out under the key applyId.
		params.addBodyParameter("applyId", taskId);
		params.addBodyParameter("type", type);
		x.http().post(params, new HistoryDetailCallback(AdminHistoryDetailActivity.this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.collapsable_toggle:
			// No entries means the tap is ignored and the panel stays in its current state.
			if (checkPersons != null && checkPersons.size() > 0) {
				if (expandState == 0) {
					expandState = 1;
					expandIcon.setImageResource(R.mipmap.arrow_down);
					listPanel.setVisibility(View.VISIBLE);
					listView.setVisibility(View.VISIBLE);
				} else {
					expandState = 0;
					expandIcon.setImageResource(R.mipmap.arrow_right);
					listPanel.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read before the layout is set; loadHistory at the end of this method
		// depends on taskId and type being set by then.
		Intent intent = getIntent();
		taskId = intent.getStringExtra("TASKID");
		type = intent.getStringExtra("TYPE");
		setContentView(R.layout.admin_history_detail_layout);
		TitleAndBack titleLayout = (TitleAndBack) findViewById(R.id.title);
		titleLayout.setBackClickListener(new HistoryDetailBackListener(
				AdminHistoryDetailActivity.this));
		listView = (ListView) findViewById(R.id.check_list);
		listPanel = findViewById(R.id.content_panel);
		expandToggle = findViewById(R.id.collapsable_toggle);
		infoPanel = findViewById(R.id.info_panel);
		actionBar = findViewById(R.id.action_bar_panel);
		divider = findViewById(R.id.divider);
		expandIcon = (ImageView) findViewById(R.id.arrow_icon);
		titleView = (TextView) findViewById(R.id.tx_check_info);
		applicantView = (TextView) findViewById(R.id.tx_apply_no);
		// Fields are bound to the ids on their lines even where the names differ, such as
		// applicantPhoneView to tx_apply_status and departmentView to tx_apply_type.
		applicantPhoneView = (TextView) findViewById(R.id.tx_apply_status);
		departmentView = (TextView) findViewById(R.id.tx_apply_type);
		startTimeView = (TextView) findViewById(R.id.tx_name);
		endTimeView = (TextView) findViewById(R.id.tx_plate);
		startAddressView = (TextView) findViewById(R.id.tx_time);
		destinationView = (TextView) findViewById(R.id.tx_reason);
		useNameView = (TextView) findViewById(R.id.tx_dept);
		passengerCountView = (TextView) findViewById(R.id.tx_destination);
		remarkView = (TextView) findViewById(R.id.tx_phone);
		dispatcherView = (TextView) findViewById(R.id.tx_cost);
		dispatchTimeView = (TextView) findViewById(R.id.tx_distance);
		dispatchPlateView = (TextView) findViewById(R.id.tx_remark);
		dispatchDriverView = (TextView) findViewById(R.id.tx_price);
		plateView = (TextView) findViewById(R.id.tx_driver);
		driverView = (TextView) findViewById(R.id.tx_owner);
		bottomLayout=(LinearLayout) findViewById(R.id.footer_layout);
		// The adapter is attached and the toggle wired before loadHistory, so a fast response
		// finds both ready.
		listView.setAdapter(personAdapter);
		expandToggle.setOnClickListener(this);
		loadHistory();
	}

}
