/*
 * Driver home screen showing the current task and a list of tasks, with an empty-state panel for
 * the loading, network-error and no-task states. It sends five requests: the task list, the
 * cancellation check, task start, mileage and task end. Each one posts through
 * CommonUtil.buildRequestParams and hands the reply to its own callback class, which receives this
 * activity and can reach its package-visible fields (taskId, applyId, startTime, contactPhone,
 * taskState, loaded, the text views, driverList). onCreate shows the loading panel and starts a
 * thread running LocationPollingTask. onResume reloads the list each time the screen comes to the
 * front, and onDestroy clears running.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.passenger.AppointmentActivity;
import belnonix.iovpcv.mobile.adapter.DriverListAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.bean.DriverHomeResult;
import belnonix.iovpcv.mobile.widget.ActionSheetBuilder;
import belnonix.iovpcv.mobile.widget.ActionSheetColor;
import belnonix.iovpcv.mobile.widget.ConfirmDialog;
import belnonix.iovpcv.mobile.widget.TipDialog;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class DriverHomeActivity extends Activity
        implements View.OnClickListener
{
    String contactPhone;
    String taskId;
    String applyId;
    String startTime;
    String taskClock;
    AnimationDrawable loadingAnimation;
    TextView endPlaceText;
    TextView passengerText;
    TextView returnTimeText;
    TextView taskStatusText;
    TextView taskButtonText;
    TextView startPlaceText;
    TextView mileageText;
    TextView timeText;
    TextView clockText;
    private TextView hintText;
    private TextView subHintText;
    ImageView carIcon;
    private ImageView statusIcon;
    private View callButton;
    View contentView;
    private View profileButton;
    private ListView taskList;
    private View appointButton;
    View emptyView;
    View taskButton;
    /**
     * The adapter is built during field initialization over this same list object.
     */
    ArrayList<DriverHomeResult.DriverList> driverList = new ArrayList();
    DriverListAdapter driverAdapter = new DriverListAdapter(this, this.driverList);
    /**
     * Gates the retry when the empty panel is tapped; false at start, so taps do nothing until
     * something sets it.
     */
    boolean loaded = false;
    /**
     * Only read here: it picks whether the task button offers start or end.
     */
    int taskState = 0;
    /**
     * Private and never changed, so every list request asks for page 1 with 15 entries.
     */
    private int pageNo = 1;
    /**
     * Cleared in onDestroy. The polling thread started in onCreate is given this activity and so
     * has access to this flag.
     */
    boolean running = true;
    /**
     * Created while the activity object is built on the main thread, so the no-argument Handler
     * constructor binds it to that thread's looper.
     */
    Handler handler = new HomeHandler(this);

    private void showLoading()
    {
        // Hides the task content and shows the panel with the loading animation. The
        // AnimationDrawable is read from the icon's background after R.anim.loading is set, and
        // HomeLoadingRunnable is posted to the icon's queue.
        this.contentView.setVisibility(View.INVISIBLE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.statusIcon.setBackgroundResource(R.anim.loading);
        this.hintText.setText("数据加载中，请稍后");
        this.subHintText.setText("");
        this.loadingAnimation = ((AnimationDrawable)this.statusIcon.getBackground());
        this.statusIcon.post(new HomeLoadingRunnable(this));
    }

    final void showNetworkError()
    {
        // loadingAnimation is only assigned in showLoading, so it can be null here.
        if (this.loadingAnimation != null)
            this.loadingAnimation.stop();
        this.contentView.setVisibility(View.INVISIBLE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.statusIcon.setBackgroundResource(R.drawable.network_error);
        this.hintText.setText("网络出现问题~请检查您的网络设置");
        this.subHintText.setText("点击屏幕，重新加载");
    }

    final void showEmpty()
    {
        if (this.loadingAnimation != null)
            this.loadingAnimation.stop();
        this.contentView.setVisibility(View.INVISIBLE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.statusIcon.setBackgroundResource(R.drawable.no_task);
        this.hintText.setText("您未接到相关出车任务");
        this.subHintText.setText("");
    }

    final void loadDriverList()
    {
        RequestParams params = CommonUtil.buildRequestParams(this, "/driver/driverlist");
        // The user is read from the application on every call rather than kept in a field.
        params.addBodyParameter("uType", IovpcApplication.getInstance().getUser().getuType());
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("pageNo", String.valueOf(this.pageNo));
        x.http().post(params, new HomeRequestCallback(this));
    }

    final void checkCancelApply()
    {
        RequestParams params = CommonUtil.buildRequestParams(this, "/carapply/checkcancel");
        // Sends only applyId, which is expected to be set before this runs; the reply goes to
        // TaskConfirmCallback.
        params.addBodyParameter("applyId", this.applyId);
        x.http().post(params, new TaskConfirmCallback(this));
    }

    final void startTask()
    {
        // Sends only taskId; the reply goes to TaskStatusCallback.
        RequestParams params = CommonUtil.buildRequestParams(this, "/driver/updateapplystart");
        params.addBodyParameter("taskId", this.taskId);
        x.http().post(params, new TaskStatusCallback(this));
    }

    final void loadMileage()
    {
        // Sends nothing beyond what buildRequestParams adds.
        x.http().post(CommonUtil.buildRequestParams(this, "/driver/getmilege"), new MileageCallback(this));
    }

    /**
     * Marks taskId as ended. The reply goes to TaskEndCallback.
     */
    final void endTask()
    {
        RequestParams params = CommonUtil.buildRequestParams(this, "/driver/updateapplyend");
        params.addBodyParameter("taskId", this.taskId);
        x.http().post(params, new TaskEndCallback(this));
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.ll_extend_driver_person_profile:
            {
                Intent intent = new Intent();
                intent.setClass(this, DriverPersonActivity.class);
                startActivity(intent);
                break;
            }
        case R.id.ll_empty_view_root:
            if (this.loaded)
            {
                showLoading();
                loadDriverList();
            }
            break;
        case R.id.ib_main_top_appoint:
            {
                Intent intent = new Intent();
                // AppointmentActivity receives AppoinType 1.
                intent.putExtra("AppoinType", 1);
                intent.setClass(this, AppointmentActivity.class);
                startActivity(intent);
                break;
            }
        case R.id.ll_start_task_button:
            // State 0 means the task has not been started yet
            if (this.taskState == 0)
            {
                // When isTwoHoursLater(startTime) is true, only a tip dialog appears and no start
                // is offered. Any nonzero taskState, for example 1, skips this check and asks to
                // confirm ending the task.
                if (DateUtil.isTwoHoursLater(this.startTime))
                {
                    new TipDialog(this, "提示", "您只能开启两小时内的任务", true, new InputChangeListener(this)).show();
                    break;
                }
                new ConfirmDialog(this, "任务提示", "是否开启任务", true, new TaskStartListener(this)).show();
                break;
            }
            new ConfirmDialog(this, "任务提示", "确定结束任务", true, new TaskEndListener(this)).show();
            break;
        case R.id.ib_main_top_phone:
            // A null or empty contactPhone shows a toast instead of the call sheet. The number is the
            // sheet's only item.
            if ((this.contactPhone != null) && (!this.contactPhone.equals("")))
            {
                new ActionSheetBuilder(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem(this.contactPhone, ActionSheetColor.Blue, new PhoneCallListener(this)).show();
                break;
            }
            Toast.makeText(this, x.app().getString(R.string.of_phone), Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers this activity with the application object.
        IovpcApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_driver_home);
        this.taskList = ((ListView)findViewById(R.id.lv_drive_list));
        this.emptyView = findViewById(R.id.ll_empty_view_root);
        this.contentView = findViewById(R.id.ll_driver_task_content);
        this.callButton = findViewById(R.id.ib_main_top_phone);
        this.profileButton = findViewById(R.id.ll_extend_driver_person_profile);
        this.appointButton = findViewById(R.id.ib_main_top_appoint);
        this.taskButton = findViewById(R.id.ll_start_task_button);
        this.statusIcon = ((ImageView)findViewById(R.id.iv_empty_view_status));
        this.carIcon = ((ImageView)findViewById(R.id.iv_driver_car_icon));
        this.mileageText = ((TextView)findViewById(R.id.tv_driver_task_name_text));
        this.hintText = ((TextView)findViewById(R.id.tv_empty_view_hint));
        this.taskButtonText = ((TextView)findViewById(R.id.tv_driver_car_plate_number));
        this.taskStatusText = ((TextView)findViewById(R.id.tv_driver_task_start_place));
        this.timeText = ((TextView)findViewById(R.id.tv_driver_task_start_time));
        this.passengerText = ((TextView)findViewById(R.id.tv_driver_task_destination));
        this.returnTimeText = ((TextView)findViewById(R.id.tv_driver_task_mileage));
        this.startPlaceText = ((TextView)findViewById(R.id.tv_driver_task_end_place));
        this.subHintText = ((TextView)findViewById(R.id.tv_empty_view_sub_hint));
        this.clockText = ((TextView)findViewById(R.id.tv_driver_task_phone));
        this.endPlaceText = ((TextView)findViewById(R.id.tv_driver_car_task_status));
        this.taskList.setAdapter(this.driverAdapter);
        this.taskList.setOnItemClickListener(new HomeItemClickListener(this));
        this.appointButton.setOnClickListener(this);
        this.profileButton.setOnClickListener(this);
        this.callButton.setOnClickListener(this);
        this.emptyView.setOnClickListener(this);
        this.taskButton.setOnClickListener(this);
        // No list request is sent here, because onResume always follows onCreate and sends it.
        showLoading();
        new Thread(new LocationPollingTask(this)).start();
    }

    protected void onDestroy()
    {
        this.running = false;
        super.onDestroy();
    }

    protected void onResume()
    {
        super.onResume();
        // Runs on every return to the front, for example after the profile or appointment screen
        // closes. It does not call showLoading, so later reloads happen without the loading panel.
        loadDriverList();
    }
}
