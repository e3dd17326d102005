/*
 * Shows the details of one past task, named by the "TASKID" intent extra. onCreate binds the text
 * views and the check-person header, then calls loadDetail. loadDetail posts to
 * "/driver/applyinfo" and passes this activity to DetailRequestCallback. The callback can reach
 * the package-visible fields (the text views, extraLayout, placeholderView, status, checkPersons)
 * to fill in the screen. onClick expands or collapses the check-person list and keeps track of
 * that in expanded.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.UseCarDetialResult;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class DriverHistoryDetailActivity extends Activity
        implements View.OnClickListener
{
    View placeholderView;
    LinearLayout extraLayout;
    /**
     * Null when the intent has no "TASKID" extra; it is sent to the server as-is.
     */
    private String taskId;
    String status;
    ImageView expandIcon;
    TextView applyNameText;
    TextView applyPhoneText;
    TextView departmentText;
    TextView plannedStartTimeText;
    TextView plannedArrivalTimeText;
    TextView startPlaceText;
    TextView endPlaceText;
    TextView useTypeText;
    TextView peopleCountText;
    TextView remarkText;
    TextView dispatcherText;
    TextView dispatchTimeText;
    TextView dispatchPlateText;
    TextView dispatchDriverText;
    TextView mileageText;
    TextView durationText;
    TextView timesText;
    TextView fuelText;
    TextView plateText;
    TextView driverText;
    private TextView titleText;
    ListView checkPersonList;
    private View checkPersonArea;
    private View expandButton;
    /**
     * 0 means collapsed and 1 means expanded; only onClick changes it.
     */
    int expanded = 0;
    /**
     * Fetched once from the application when this activity object is created.
     */
    private User currentUser = IovpcApplication.getInstance().getUser();
    /**
     * Starts empty, so the header toggle does nothing until entries are added to this list.
     */
    ArrayList<UseCarDetialResult.HistoryDetial.CheckPerson> checkPersons = new ArrayList();

    private void loadDetail()
    {
        RequestParams params = CommonUtil.buildRequestParams(this, "/driver/applyinfo");
        params.addBodyParameter("uType", this.currentUser.getuType());
        params.addBodyParameter("taskId", this.taskId);
        // Sends type "2" together with the task id and the user's uType.
        params.addBodyParameter("type", "2");
        x.http().post(params, new DetailRequestCallback(this));
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.ll_check_person_title_btn:
            // Toggles the list of checking persons, only when there are any
            if ((this.checkPersons != null) && (this.checkPersons.size() > 0))
            {
                // A worked toggle: with expanded 0, a click sets it to 1, shows the up arrow and
                // makes the area and the list visible, then breaks before the collapse lines. The
                // next click finds 1, falls through to the collapse lines, and resets to 0 with
                // the down arrow and both views GONE.
                if (this.expanded == 0)
                {
                    this.expanded = 1;
                    this.expandIcon.setImageResource(R.drawable.black_up_arrow);
                    this.checkPersonArea.setVisibility(View.VISIBLE);
                    this.checkPersonList.setVisibility(View.VISIBLE);
                    break;
                }
                this.expanded = 0;
                this.expandIcon.setImageResource(R.drawable.black_down_arrow);
                this.checkPersonArea.setVisibility(View.GONE);
                this.checkPersonList.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The task id is read before the layout is set, so it is available when loadDetail runs at
        // the end of onCreate.
        this.taskId = getIntent().getStringExtra("TASKID");
        setContentView(R.layout.activity_driver_history_task_detail);
        ((TitleAndBack)findViewById(R.id.main_top_title_container)).setBackClickListener(new DetailBackListener(this));
        this.checkPersonList = ((ListView)findViewById(R.id.lv_detail_person_list));
        this.checkPersonArea = findViewById(R.id.ll_check_person_content);
        this.expandButton = findViewById(R.id.ll_check_person_title_btn);
        this.placeholderView = findViewById(R.id.ll_extra_placeholder_view);
        this.expandIcon = ((ImageView)findViewById(R.id.iv_check_person_title_icon));
        this.titleText = ((TextView)findViewById(R.id.tv_check_person_title_text));
        // Several field names differ from the ids they are bound to. For example, applyPhoneText
        // holds tv_extra_start_time_text and mileageText holds tv_latest_detail_check_name_one.
        // Whatever fills a field therefore writes into the id bound here, so check this mapping
        // when changing the layout or the filling code.
        this.applyNameText = ((TextView)findViewById(R.id.tv_history_detail_type));
        this.applyPhoneText = ((TextView)findViewById(R.id.tv_extra_start_time_text));
        this.departmentText = ((TextView)findViewById(R.id.tv_extra_end_time_text));
        this.plannedStartTimeText = ((TextView)findViewById(R.id.tv_history_detail_name));
        this.plannedArrivalTimeText = ((TextView)findViewById(R.id.tv_history_detail_phone));
        this.startPlaceText = ((TextView)findViewById(R.id.tv_history_detail_mileage));
        this.endPlaceText = ((TextView)findViewById(R.id.tv_history_detail_start_add));
        this.useTypeText = ((TextView)findViewById(R.id.tv_history_detail_end_add));
        this.peopleCountText = ((TextView)findViewById(R.id.tv_history_detail_destination));
        this.remarkText = ((TextView)findViewById(R.id.tv_history_detail_use_car_reason));
        this.mileageText = ((TextView)findViewById(R.id.tv_latest_detail_check_name_one));
        this.durationText = ((TextView)findViewById(R.id.tv_latest_detail_check_name_two));
        this.timesText = ((TextView)findViewById(R.id.tv_latest_detail_check_name_three));
        this.fuelText = ((TextView)findViewById(R.id.tv_latest_detail_check_name_four));
        this.dispatcherText = ((TextView)findViewById(R.id.tv_history_detail_car_type));
        this.dispatchTimeText = ((TextView)findViewById(R.id.tv_history_detail_approver));
        this.dispatchPlateText = ((TextView)findViewById(R.id.tv_history_detail_status));
        this.dispatchDriverText = ((TextView)findViewById(R.id.tv_history_detail_create_time));
        this.plateText = ((TextView)findViewById(R.id.tv_extra_history_detail_time));
        this.driverText = ((TextView)findViewById(R.id.tv_extra_history_detail_sum));
        this.extraLayout = ((LinearLayout)findViewById(R.id.ll_extra_time_layout));
        // Only the check-person header gets a click listener, and it is the only id onClick
        // handles.
        this.expandButton.setOnClickListener(this);
        // Runs last, after every view the reply handler may use has been bound.
        loadDetail();
    }
}
