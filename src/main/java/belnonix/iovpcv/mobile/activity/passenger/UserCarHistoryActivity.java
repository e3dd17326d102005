/*
 * Shows the details of one past or supplementary car request. onCreate reads TASKID and TASKTYPE
 * from the launching intent and titles the page by task type. It then binds many views and posts
 * the user type, the task id and a type of "2" to /driver/applyinfo. The reply goes to
 * HistoryDetailCallback. The views and the checkPersons list are package-level, so other classes
 * in this package can reach them. A toggle row expands or collapses the check-person list once
 * that list holds entries.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.CheckPersonAdapter;
import belnonix.iovpcv.mobile.bean.UseCarDetialResult.HistoryDetial.CheckPerson;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserCarHistoryActivity extends Activity implements OnClickListener {

	private User user = IovpcApplication.getInstance().getUser();

	private String taskId;

	/**
	 * 0 selects the history title in onCreate; any other value selects the supplementary title.
	 */
	int taskType = 0;

	private ImageView arrowImage;

	private TextView expandCountText;

	private View expandedContent;

	private View cancelView;

	String applyStatus;

	/**
	 * Several of these fields are bound in onCreate to view ids whose names differ from the field
	 * name; for example, applicantText holds textview_car_apply_status. Check onCreate before
	 * changing what is written to them.
	 */
	TextView applicantText;
	TextView phoneText;
	TextView departmentText;
	TextView startTimeText;
	TextView endTimeText;
	TextView startPlaceText;
	TextView destinationText;
	TextView useTypeText;
	TextView passengerCountText;
	TextView reasonText;
	TextView senderText;
	TextView sendTimeText;
	TextView sendPlateText;
	TextView sendDriverText;
	TextView mileageText;

	TextView plateText;
	TextView driverText;
	LinearLayout detailLayout;

	View driverInfoView;

	View approveView;

	View expandToggle;
	View footerView;

	ListView checkPersonList;
	/**
	 * Starts empty, and the expand toggle does nothing while it has no entries.
	 */
	ArrayList<CheckPerson> checkPersons = new ArrayList<CheckPerson>();
	CheckPersonAdapter checkPersonAdapter;

	/**
	 * 0 means collapsed and 1 expanded; only onClick changes it.
	 */
	private int expandState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent history = getIntent();
		// There is no default, so taskId is null when the extra is absent.
		taskId = history.getStringExtra("TASKID");
		// Defaults to 0 when the extra is missing, which gives the history title.
		taskType = history.getIntExtra("TASKTYPE", 0);

		setContentView(R.layout.activity_user_history);
		TitleAndBack tb = (TitleAndBack) findViewById(R.id.titleandback);
		tb.setBackClickListener(new HistoryBackListener(this));

		// Only this choice of title depends on taskType in this class.
		if (taskType == 0) {
			tb.setTitle("历史用车详单");
		} else {
			tb.setTitle("补录用车详单");
		}

		// The list and its expand container start in whatever visibility the layout gives them;
		// onClick toggles both together.
		checkPersonList = (ListView) findViewById(R.id.listview_checkperson_list);
		expandedContent = findViewById(R.id.linear_checkperson_expand);
		expandToggle = findViewById(R.id.lilayout_user_expand);
		driverInfoView = findViewById(R.id.lilayout_car_driver);
		footerView = findViewById(R.id.button_car_other);
		approveView = findViewById(R.id.lilayout_expand_approveinfo);
		cancelView = findViewById(R.id.lilayout_expand_cancelinfooo);
		arrowImage = (ImageView) findViewById(R.id.imageview_expand_arrow);
		expandCountText = (TextView) findViewById(R.id.textview_expand_count);

		// The field-to-id mismatches run through this block: phoneText holds
		// textview_car_plate_number, and startPlaceText holds textview_history_use_time.
		applicantText = (TextView) findViewById(R.id.textview_car_apply_status);
		phoneText = (TextView) findViewById(R.id.textview_car_plate_number);
		departmentText = (TextView) findViewById(R.id.textview_car_driver_name);
		startTimeText = (TextView) findViewById(R.id.textview_detial_location_start);
		endTimeText = (TextView) findViewById(R.id.textview_detial_location_end);
		startPlaceText = (TextView) findViewById(R.id.textview_history_use_time);
		destinationText = (TextView) findViewById(R.id.textview_detial_passenger_count);
		useTypeText = (TextView) findViewById(R.id.textview_history_use_reason);
		passengerCountText = (TextView) findViewById(R.id.textview_use_car_mark);
		reasonText = (TextView) findViewById(R.id.textview_car_cost);
		senderText = (TextView) findViewById(R.id.textview_car_approved_status);
		sendTimeText = (TextView) findViewById(R.id.textview_approve_name);
		sendPlateText = (TextView) findViewById(R.id.textview_approve_time);
		sendDriverText = (TextView) findViewById(R.id.textview_car_mileage);

		// plateText and driverText are bound to the title and time views of the check section.
		plateText = (TextView) findViewById(R.id.textview_checks_title);
		driverText = (TextView) findViewById(R.id.textview_checks_time);

		detailLayout = (LinearLayout) findViewById(R.id.linear_check_detail);

		// mileageText is bound to textview_car_cancel, while sendDriverText holds the mileage
		// view.
		mileageText = (TextView) findViewById(R.id.textview_car_cancel);

		// Only the expand row gets a click listener here; the other bound views are not clickable
		// from this class.
		expandToggle.setOnClickListener(this);
		// The request is sent once, at creation; nothing here repeats it.
		loadApplyInfo();
	}

	/********************************************************************************************
	 * 获取用车信息
	 *******************************************************************************************/
	private void loadApplyInfo() {
		RequestParams applyInfoParams = CommonUtil.buildRequestParams(this, "/driver/applyinfo");
		// The user type is read from the user cached when the activity was constructed.
		applyInfoParams.addBodyParameter("uType", this.user.getuType());
		applyInfoParams.addBodyParameter("taskId", taskId);
		// The type sent is fixed at "2" for this screen, whatever taskType holds.
		applyInfoParams.addBodyParameter("type", "2");
		x.http().post(applyInfoParams, new HistoryDetailCallback(this));
	}

	/********************************************************************************************
	 * Items Click
	 *******************************************************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lilayout_user_expand:
			// With no check persons, taps are ignored and the arrow stays as it is.
			if (checkPersons != null && checkPersons.size() > 0) {
				// From collapsed (0), a tap sets 1, shows the up arrow and both views; the next
				// tap sets 0, shows the down arrow and hides both.
				if (expandState == 0) {
					expandState = 1;
					arrowImage.setImageResource(R.mipmap.ic_caricon_arrowup);
					expandedContent.setVisibility(View.VISIBLE);
					checkPersonList.setVisibility(View.VISIBLE);
				} else {
					expandState = 0;
					arrowImage.setImageResource(R.mipmap.ic_caricon_arrowdown);
					expandedContent.setVisibility(View.GONE);
					checkPersonList.setVisibility(View.GONE);
				}
			}
			break;

		}
	}
}
