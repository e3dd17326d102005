/*
 * Fills the driver home screen from the list of tasks the server returns. The first entry is the
 * current task. Its status picks one of two layouts: a running layout that counts elapsed time
 * from getStartTime and loads mileage, or a waiting layout that counts down to getSdtime.
 * taskState is set to 1 or 0 to match, and TaskStatusCallback later checks it. Every later entry
 * goes into driverList for the adapter, and the first entry's places, planned times, passenger and
 * phone fill the header.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.bean.DriverHomeResult;

import java.text.ParseException;

import org.xutils.common.Callback;
import org.xutils.x;

class HomeRequestCallback implements Callback.CommonCallback<String> {

    final DriverHomeActivity activity;

    HomeRequestCallback(DriverHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        // Cancelling only shows a long toast; the screen is not changed.
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Only a request error sets loaded to true and shows the error view. An error thrown in
        // onSuccess just sets loaded to false.
        if (!isOnCallback) {
            activity.loaded = true;
            activity.showNetworkError();
        } else {
            activity.loaded = false;
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String s) {
        Gson gson = new Gson();
        DriverHomeResult result = gson.fromJson(s, DriverHomeResult.class);
        String code = result.getCode();
        String message = result.getMessage();
        // Any code other than "0" shows the server message and leaves the screen unchanged.
        if (!code.equals("0")) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else {
            // Null data shows the empty view, just as an empty list does below.
            if (result.getData() == null) {
                activity.showEmpty();
            } else {
                if (result.getData().size() == 0) {
                    // With no task there is no first entry to show, so it stops here too.
                    activity.showEmpty();
                    return;
                } else {
                    activity.emptyView.setVisibility(View.INVISIBLE);
                    activity.contentView.setVisibility(View.VISIBLE);
                    activity.loadingAnimation.stop();
                }
                // the first entry is the current task, the others fill the list
                activity.driverList.clear();
                // Index 0 is skipped, so three entries leave driverList with entries 1 and 2, and
                // a single entry leaves it empty.
                for (int i = 0; i < result.getData().size(); i++) {
                    if (i != 0) {
                        activity.driverList.add(result.getData().get(i));
                    }
                }
                activity.driverAdapter.notifyDataSetChanged();
                // Status "7" selects the running layout and any other value the waiting one;
                // equals is called on it, so the status must be present.
                if (result.getData().get(0).getStatus().equals("7")) {
                    activity.taskButton.setSelected(true);
                    activity.taskButtonText.setSelected(true);
                    activity.clockText.setTextColor(Color.parseColor("#FFFFFF"));
                    activity.carIcon.setVisibility(View.GONE);
                    activity.taskStatusText.setText("正在执行任务");
                    // Mileage is set to 0Km here, and loadMileage is called at the end of this
                    // branch.
                    activity.mileageText.setText("行驶里程：" + 0 + "Km");
                    activity.taskButtonText.setText("结束任务");
                    // In this branch startTime is the actual start, so clockText shows the time
                    // elapsed since then.
                    activity.startTime = result.getData().get(0).getStartTime();
                    activity.taskState = 1;
                    // On a ParseException, clockText keeps its previous text.
                    try {
                        if (activity.startTime != null) {
                            activity.clockText.setText(DateUtil.formatTaskDuration(activity.startTime));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    activity.loadMileage();
                } else {
                    activity.taskButton.setSelected(false);
                    activity.taskButtonText.setSelected(false);
                    activity.clockText.setTextColor(Color.parseColor("#999999"));
                    activity.carIcon.setVisibility(View.VISIBLE);
                    activity.taskStatusText.setText("即将开始任务");
                    activity.mileageText.setText("");
                    activity.taskButtonText.setText("开始任务");
                    // Here startTime is the planned departure, and clockText shows the countdown
                    // to it.
                    activity.startTime = result.getData().get(0).getSdtime();
                    // TaskStatusCallback switches the screen to running only while taskState is 0.
                    activity.taskState = 0;
                    try {
                        if (activity.startTime != null) {
                            activity.clockText.setText(DateUtil.formatCountdown(activity.startTime));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                activity.taskId = result.getData().get(0).getApplyId();
                activity.startPlaceText.setText(result.getData().get(0).getSaddr());
                activity.endPlaceText.setText(result.getData().get(0).getEaddr());
                // Both planned times go through toMonthDayTime and get a fixed label in front.
                activity.timeText.setText("计划出发时间：" + DateUtil.toMonthDayTime(result.getData().get(0).getSdtime()));
                activity.returnTimeText.setText("计划返回时间：" + DateUtil.toMonthDayTime(result.getData().get(0).getEdtime()));
                // A missing or empty name leaves only the label.
                if (result.getData().get(0).getReal_name() != null && result.getData().get(0).getReal_name().length() > 0) {
                    activity.passengerText.setText("乘车人：" + result.getData().get(0).getReal_name());
                } else {
                    activity.passengerText.setText("乘车人：");
                }
                // contactPhone holds the first entry's phone, and PhoneCallListener dials it.
                activity.contactPhone = result.getData().get(0).getPhone();
            }
        }
    }
}
