/*
 * Shows one driver task loaded from the server, and lets the driver call a number or fold the
 * check-person list. The constructor takes the current user from IovpcApplication. onCreate reads
 * the task id, message type and message id from the intent, binds the views and calls
 * loadApplyInfo, which posts to "/driver/applyinfo" and hands the reply to TaskDetailCallback.
 * onClick handles the call icon through an ActionSheetBuilder sheet, and the check header by
 * switching expandState between 0 and 1.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.UseCarDetialResult;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.ActionSheetBuilder;
import belnonix.iovpcv.mobile.widget.ActionSheetColor;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class DriverTaskActivity extends Activity implements View.OnClickListener {

    /**
     * Fields without private are package-private, so other classes in this package can reach them.
     */
    TextView applyNameView;
    TextView applyPhoneView;
    TextView pstTimeView;
    TextView pedTimeView;
    TextView saddrView;
    TextView eaddrView;
    TextView useNameView;
    TextView pnumView;
    TextView remarkView;
    TextView sendNameView;
    TextView sendTimeView;
    TextView plateView;
    TextView driverNameView;
    /**
     * status and phoneNumber are not assigned in this class; onClick reads phoneNumber when the
     * call icon is tapped.
     */
    String status;
    String phoneNumber;
    ListView checkListView;
    private User currentUser;
    private View checkLayout;
    private View checkHeaderView;
    private TextView statusView;
    private ImageView expandArrowView;
    private String applyId;
    private int messageType;
    private String messageId;
    /**
     * 0 means onClick last hid the check list and 1 means it showed it; each toggle flips the
     * value.
     */
    private int expandState = 0;
    private ImageView callIconView;
    /**
     * Starts empty; onClick toggles the list only while it holds at least one entry.
     */
    ArrayList<UseCarDetialResult.HistoryDetial.CheckPerson> checkPersons = new ArrayList<>();

    public DriverTaskActivity() {
        // Read in the constructor, before onCreate, so the user must already be set on
        // IovpcApplication when the activity is created; loadApplyInfo reads its uType.
        currentUser = IovpcApplication.getInstance().getUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        applyId = intent.getStringExtra("APPLYID");
        // Defaults to 0 when the intent carries no MESSAGETYPE.
        messageType = intent.getIntExtra("MESSAGETYPE", 0);
        // May be null, in which case loadApplyInfo leaves mid out of the request.
        messageId = intent.getStringExtra("MID");

        // The views are looked up only after setContentView, because findViewById searches the
        // layout that call sets.
        setContentView(R.layout.activity_driver_task);
        TitleAndBack titleAndBack = (TitleAndBack) findViewById(R.id.title_and_back);
        titleAndBack.setBackClickListener(new DriverTaskBackListener(this));
        checkListView = (ListView) findViewById(R.id.check_list_view);
        checkLayout = findViewById(R.id.check_person_layout);

        checkHeaderView = findViewById(R.id.check_header);
        expandArrowView = (ImageView) findViewById(R.id.expand_arrow);
        callIconView = (ImageView) findViewById(R.id.call_icon);
        statusView = (TextView) findViewById(R.id.task_status);
        applyNameView = (TextView) findViewById(R.id.apply_name);
        applyPhoneView = (TextView) findViewById(R.id.apply_phone);

        // The id, not the field name, decides which on-screen view each field writes to;
        // pstTimeView, for one, is the view with id department_name.
        pstTimeView = (TextView) findViewById(R.id.department_name);
        pedTimeView = (TextView) findViewById(R.id.plan_start_time);

        saddrView = (TextView) findViewById(R.id.mileage_text);
        eaddrView = (TextView) findViewById(R.id.start_place_text);
        useNameView = (TextView) findViewById(R.id.plan_end_time);
        pnumView = (TextView) findViewById(R.id.car_type_text);
        remarkView = (TextView) findViewById(R.id.reason_text);
        sendNameView = (TextView) findViewById(R.id.remark_text);
        sendTimeView = (TextView) findViewById(R.id.statistics_text);
        plateView = (TextView) findViewById(R.id.mileage_num_text);
        driverNameView = (TextView) findViewById(R.id.duration_num_text);
        checkHeaderView.setOnClickListener(this);
        callIconView.setOnClickListener(this);

        // Called last, so every view is bound before the request's callback can write to it.
        loadApplyInfo();
    }

    private void loadApplyInfo() {
        // buildRequestParams creates the request for this path, and the body parameters below are
        // added to it.
        RequestParams params = CommonUtil.buildRequestParams(this, "/driver/applyinfo");
        params.addBodyParameter("uType", currentUser.getuType());
        params.addBodyParameter("taskId", applyId);
        if (messageId != null) {
            params.addBodyParameter("mid", messageId);
        }
        // type is sent as "2" on every request from this activity.
        params.addBodyParameter("type", "2");
        // The post is asynchronous, and TaskDetailCallback receives this activity to write the
        // result into.
        x.http().post(params, new TaskDetailCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_icon:
                // A null or empty phoneNumber shows the of_phone toast instead of the sheet.
                if (phoneNumber != null && phoneNumber.length() > 0) {
                    // The sheet holds a single item, the number itself, and can be dismissed by a
                    // tap outside; TaskCallPhoneListener gets this activity for when the number is
                    // chosen.
                    new ActionSheetBuilder(this).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem(phoneNumber,
                            ActionSheetColor.Blue,new TaskCallPhoneListener(this)).show();
                } else {
                    Toast.makeText(this, x.app().getString(R.string.of_phone), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.check_header:
                // toggles the list of check persons
                if (checkPersons != null && checkPersons.size() > 0) {
                    // From 0 the arrow points up and both checkLayout and checkListView become
                    // visible; from 1 the arrow points down and both become GONE, taking no layout
                    // space.
                    if (expandState == 0) {
                        expandState = 1;
                        expandArrowView.setImageResource(R.mipmap.ic_up_arrow);
                        checkLayout.setVisibility(View.VISIBLE);
                        checkListView.setVisibility(View.VISIBLE);
                    } else {
                        expandState = 0;
                        expandArrowView.setImageResource(R.mipmap.ic_down_arrow);
                        checkLayout.setVisibility(View.GONE);
                        checkListView.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

}
