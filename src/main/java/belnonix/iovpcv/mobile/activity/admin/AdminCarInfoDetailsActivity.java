/*
 * Shows the alarm records of one car, whose id and plate arrive in the CARID and CARNUM intent
 * extras. loadAlarms posts the car id with a page size of 15 and the current pageNum, and
 * CarAlarmCallback receives the reply. Pull-to-refresh and load-more both go through
 * DetailRefreshListener, which is built with this activity.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.CarViolationAdapter;
import belnonix.iovpcv.mobile.bean.AdminCarInfoResult;
import belnonix.iovpcv.mobile.api.CommonUtil;

import java.util.ArrayList;

import org.xutils.x;
import org.xutils.http.RequestParams;

/**
 * 显示车辆报警详情列表
 */
public class AdminCarInfoDetailsActivity extends Activity implements
		OnClickListener {
	private ListView alarmList;
	private TextView carNumberText;
	CarViolationAdapter alarmAdapter;
	ArrayList<AdminCarInfoResult.AdminCarInfo> alarms = new ArrayList<>();
	XRefreshView refreshView;
	/**
	 * Starts at 1 and is sent with every loadAlarms request.
	 */
	int pageNum = 1;
	private String carNumber;
	private String carId;

	/**
	 * Fetches one page of at most 15 alarms for carId. Paging depends on the pageNum value at the
	 * moment of the call.
	 */
	final void loadAlarms() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/car/dynamic/findcaralarm");
		params.addBodyParameter("carId", carId);
		params.addBodyParameter("pageSize", "15");
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		x.http().post(params, new CarAlarmCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		carId = intent.getStringExtra("CARID");
		carNumber = intent.getStringExtra("CARNUM");
		setContentView(R.layout.activity_admin_car_info_details);
		View back = findViewById(R.id.admin_car_info_details_back);
		alarmList = (ListView) findViewById(R.id.admin_car_info_detai_list);
		refreshView = (XRefreshView) findViewById(R.id.car_info_detail_refresh);
		carNumberText = (TextView) findViewById(R.id.admin_car_info_detail_number);
		carNumberText.setText(carNumber);
		back.setOnClickListener(this);
		// The adapter gets the plate alongside the alarm list so each row can show it.
		alarmAdapter = new CarViolationAdapter(this, alarms, carNumber);
		alarmList.setAdapter(alarmAdapter);
		refreshView.setPullRefreshEnable(true);
		refreshView.setPullLoadEnable(true);
		// lastRefreshTime is static, so the last refresh time survives across instances of this
		// page within the process.
		refreshView.restoreLastRefreshTime(lastRefreshTime);
		refreshView.setAutoRefresh(false);
		refreshView.setXRefreshViewListener(new DetailRefreshListener(this));
		// Loads the first page as soon as the page opens, because auto refresh is turned off
		// above.
		loadAlarms();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.admin_car_info_details_back:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Shared by every instance of this page and read when a new one restores its refresh time.
	 */
	public static long lastRefreshTime;
}
