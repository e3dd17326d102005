/*
 * Shows one car application in detail and lets the applicant cancel it. onCreate reads the task
 * id, message type, task type and optional mid from the intent, then binds the views and sets the
 * title and cancel button by type. It ends by calling loadDetail, whose reply goes to
 * AppointmentDetailCallback. Tapping the cancel button opens a confirm dialog that is given this
 * activity, and cancelApply posts the cancel request to AppointmentCancelCallback. The expand
 * control toggles the check person list, and the phone icon offers a call sheet for driverPhone.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.CheckPersonAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.UseCarDetialResult.HistoryDetial.CheckPerson;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.ActionSheetBuilder;
import belnonix.iovpcv.mobile.widget.ActionSheetColor;
import belnonix.iovpcv.mobile.widget.ConfirmDialog;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppointemntDetailActivity extends Activity implements View.OnClickListener {

    private Button cancelButton;
    private View checkPanel;
    /**
     * Gates the cancel button: while it is false, a tap opens no dialog. It starts true.
     */
    boolean cancellable = true;
    /**
     * Read once from the application's current user when the activity object is constructed,
     * before onCreate runs. loadDetail sends its uType.
     */
    private User currentUser = IovpcApplication.getInstance().getUser();
    private String taskId;
    private String mid;
    private ImageView expandArrow;
    /**
     * Zero when the MESSAGETYPE extra is absent. Any nonzero value hides the cancel button and
     * sets the 用车详情 title.
     */
    private int messageType;
    /**
     * Zero when the TASKTYPE extra is absent. A nonzero value changes the title to 补录用车详单, but
     * only when messageType is 0.
     */
    int taskType = 0;
    private TextView titleText;


    TextView applyName;
    TextView applyPhone;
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
    TextView plateText;
    TextView driverText;
    TextView sendPlateText;
    TextView sendDriverText;

    /**
     * Check persons for the expand toggle. While this list is empty, the expand button does
     * nothing.
     */
    ArrayList<CheckPerson> checkPersons = new ArrayList<CheckPerson>();
    ListView checkListView;
    CheckPersonAdapter checkAdapter;
    LinearLayout checkLayout;

    View startPanel;
    View endPanel;
    View historyPanel;

    View expandButton;

    /**
     * The number offered in the call sheet from the route icon. Null or empty shows the nonroute
     * message instead.
     */
    String driverPhone;
    String applyStatus;

    ImageView phoneIcon;


    private void loadDetail() {
        RequestParams params = CommonUtil.buildRequestParams(this, "/driver/applyinfo");
        params.addBodyParameter("uType", currentUser.getuType());
        params.addBodyParameter("taskId", taskId);
        // mid is optional: when the MID extra was absent, the request carries no mid field at all.
        if (mid != null) {
            params.addBodyParameter("mid", mid);
        }
        params.addBodyParameter("type", "1");
        // The POST is asynchronous, so this method returns before the reply, which goes to
        // AppointmentDetailCallback.
        x.http().post(params, new AppointmentDetailCallback(this));
    }

    /**
     * Cancels the application whose id is taskId. AppointmentCancelCallback handles the reply.
     */
    final void cancelApply() {

        RequestParams params = CommonUtil.buildRequestParams(this, "/carapply/cancel");
        // The server receives the same task id here under the name applyId, while loadDetail sends
        // it as taskId.
        params.addBodyParameter("applyId", taskId);
        x.http().post(params, new AppointmentCancelCallback(this));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_panel:
                // The confirm dialog is built with its flag set to true and an
                // AppointmentDetailDialogListener that receives this activity.
                if (cancellable) {
                    String message = "确定取消申请";
                    ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", message, true,
                            new AppointmentDetailDialogListener(this));
                    confirmDialog.show();
                }
                break;
            case R.id.expand_button:
                if (checkPersons != null && checkPersons.size() > 0) {
                    // expanded flips between 0 and 1. From 0 it becomes 1, shows the panel and
                    // list and sets the up arrow. From 1 it becomes 0, hides both and sets the
                    // down arrow.
                    if (expanded == 0) {
                        expanded = 1;
                        expandArrow.setImageResource(R.mipmap.scroll_up);
                        checkPanel.setVisibility(View.VISIBLE);
                        checkListView.setVisibility(View.VISIBLE);
                    } else {
                        expanded = 0;
                        expandArrow.setImageResource(R.mipmap.scroll_down);
                        checkPanel.setVisibility(View.GONE);
                        checkListView.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.route_icon:
                // The call sheet opens only for a non-empty driverPhone. Otherwise the nonroute
                // message is shown.
                if (driverPhone != null && driverPhone.length() > 0) {
                    new ActionSheetBuilder(AppointemntDetailActivity.this).builder().setCancelable(true)
                            .setCanceledOnTouchOutside(true).addSheetItem(driverPhone, ActionSheetColor.Blue,
                            new AppointmentDetailCallPhoneListener(AppointemntDetailActivity.this)).show();
                } else {
                    Toast.makeText(AppointemntDetailActivity.this, x.app().getString(R.string.nonroute),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 0 while the check list is collapsed and 1 while it is expanded. It starts collapsed, which
     * is the state the first toggle in onClick expects.
     */
    private int expanded = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        // Extras are read before setContentView. Missing int extras default to 0, and missing
        // string extras leave taskId and mid null.
        taskId = data.getStringExtra("TASKID");
        messageType = data.getIntExtra("MESSAGETYPE", 0);
        taskType = data.getIntExtra("TASKTYPE", 0);
        mid = data.getStringExtra("MID");
        setContentView(R.layout.activity_apply_detial);
        TitleAndBack titleAndBack = (TitleAndBack) findViewById(R.id.back_container);
        titleAndBack.setBackClickListener(new AppointmentDetailBackListener(this));
        checkListView = (ListView) findViewById(R.id.check_listview);
        checkPanel = findViewById(R.id.check_panel);
        startPanel = findViewById(R.id.start_panel);
        endPanel = findViewById(R.id.end_panel);
        expandButton = findViewById(R.id.expand_button);
        historyPanel = findViewById(R.id.history_panel);
        expandArrow = (ImageView) findViewById(R.id.expand_arrow);
        phoneIcon = (ImageView) findViewById(R.id.route_icon);

        titleText = (TextView) findViewById(R.id.title_text);

        applyName = (TextView) findViewById(R.id.apply_name_item);
        applyPhone = (TextView) findViewById(R.id.apply_phone_item);
        departmentText = (TextView) findViewById(R.id.apply_date);
        startTimeText = (TextView) findViewById(R.id.task_start_time);
        endTimeText = (TextView) findViewById(R.id.task_start_addr);
        startPlaceText = (TextView) findViewById(R.id.task_end_addr);
        destinationText = (TextView) findViewById(R.id.task_use_name);
        useTypeText = (TextView) findViewById(R.id.task_pnum);
        passengerCountText = (TextView) findViewById(R.id.task_remark);
        reasonText = (TextView) findViewById(R.id.task_sender);
        senderText = (TextView) findViewById(R.id.task_send_time);
        sendTimeText = (TextView) findViewById(R.id.task_license_plate);
        plateText = (TextView) findViewById(R.id.task_driver);
        driverText = (TextView) findViewById(R.id.extra_text);
        sendPlateText = (TextView) findViewById(R.id.task_cost);
        sendDriverText = (TextView) findViewById(R.id.task_mileage);
        cancelButton = (Button) findViewById(R.id.cancel_panel);
        checkLayout = (LinearLayout) findViewById(R.id.checkLayout);

        // messageType takes priority over taskType. With a nonzero messageType the cancel button
        // is hidden and never receives this click listener, whatever taskType holds.
        if (messageType != 0) {
            titleAndBack.setTitle("用车详情");
            cancelButton.setVisibility(View.GONE);
        } else {
            if (taskType != 0) {
                titleAndBack.setTitle("补录用车详单");
            }
            cancelButton.setOnClickListener(this);
        }
        expandButton.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
        // The detail request is sent last, after every view and listener has been set up.
        loadDetail();

    }

}
