/*
 * Fills the appointment detail screen from one server response. The JSON is parsed with Gson, and
 * any code other than "0" shows the server's message as a toast. Otherwise the applicant, time,
 * place, type, headcount and reason views are filled, taskType picks which views get the plate and
 * driver and which panels are hidden, and a non-empty checker list builds the approval list. Every
 * result is written straight into fields and views of the owning activity.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.CheckPersonAdapter;
import belnonix.iovpcv.mobile.bean.UseCarDetialResult;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.api.ListViewUtil;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 历史用车订单信息请求回调
 * 装载数据
 */
class AppointmentDetailCallback implements Callback.CommonCallback<String> {
    /**
     * Screen whose views and fields onSuccess writes into directly.
     */
    final AppointemntDetailActivity activity;

    AppointmentDetailCallback(AppointemntDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Uses the application context from x.app(), so this toast does not need the activity.
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // isOnCallback is true when the exception came out of this callback's own onSuccess, so
        // only failures of the request itself show the network-error text.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.text_networkerror), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String response) {
        Log.i("HistoryDetail_Recive", "result=" + response);
        UseCarDetialResult result = new Gson().fromJson(response, UseCarDetialResult.class);
        // A code other than "0" is a refusal: its message is shown and no view changes. A success
        // whose data is null also leaves the screen as it was.
        if (!result.getCode().equals("0")) {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            if (result.getData() != null) {
                activity.applyName.setText(result.getData().getApplyName());
                activity.applyPhone.setText(result.getData().getApplyPhone());
                activity.departmentText.setText(result.getData().getDepName());
                activity.startTimeText.setText(result.getData().getPstTime());
                activity.endTimeText.setText(result.getData().getPedTime());
                activity.startPlaceText.setText(result.getData().getSaddr());
                activity.destinationText.setText(result.getData().getEaddr());
                activity.useTypeText.setText(result.getData().getUseName());
                // The headcount gets the 人 suffix, so a pnum of 3 shows as 3人.
                activity.passengerCountText.setText(result.getData().getPnum() + "人");
                activity.reasonText.setText(result.getData().getRemark());

                // driverPhone keeps its previous value when the driver phone is null.
                if (result.getData().getDriverPhone() != null) {
                    activity.driverPhone = result.getData().getDriverPhone();
                }
                // taskType 0 hides the approval layout and shows the dispatch details. Each
                // dispatch field is written only when it is non-null, so a missing value leaves
                // the view's earlier text.
                if (activity.taskType == 0) {
                    activity.checkLayout.setVisibility(View.GONE);
                    if (result.getData().getSend() != null) {
                        if (result.getData().getLisence() != null) {
                            activity.sendPlateText.setText(result.getData().getLisence());
                        }
                        if (result.getData().getDriverName() != null) {
                            activity.sendDriverText.setText(result.getData().getDriverName());
                        }
                        if (result.getData().getSend().getName() != null) {
                            activity.senderText.setText(result.getData().getSend().getName());
                        }
                        if (result.getData().getSend().getDtime() != null) {
                            activity.sendTimeText.setText(DateUtil.formatTimestamp(result.getData().getSend().getDtime()));
                        }
                    } else {
                        // With no dispatch record the history panel, the phone icon and the route
                        // label are all hidden.
                        activity.historyPanel.setVisibility(View.GONE);

                        activity.phoneIcon.setVisibility(View.GONE);
                        activity.findViewById(R.id.route_icon_label).setVisibility(View.GONE);
                    }

                } else {
                    // Any other taskType hides those same three views and writes plate and driver
                    // into plateText and driverText instead of the dispatch views.
                    activity.historyPanel.setVisibility(View.GONE);
                    activity.phoneIcon.setVisibility(View.GONE);
                    activity.findViewById(R.id.route_icon_label).setVisibility(View.GONE);
                    if (result.getData().getLisence() != null) {
                        activity.plateText.setText(result.getData().getLisence());
                    }
                    if (result.getData().getDriverName() != null) {
                        activity.driverText.setText(result.getData().getDriverName());
                    }
                }
                // Status is stored first because the adapter is built with it. Checkers are
                // appended to the activity's own list, which the adapter then uses.
                if (result.getData().getCheck() != null && result.getData().getCheck().size() > 0) {
                    activity.applyStatus = result.getData().getStatus();
                    activity.checkPersons.addAll(result.getData().getCheck());
                    activity.checkAdapter = new CheckPersonAdapter(activity, activity.checkPersons, activity.applyStatus);
                    activity.checkListView.setAdapter(activity.checkAdapter);
                    // Sizes the list view to its rows through ListViewUtil.
                    ListViewUtil.setListViewHeightToContent(activity.checkListView);
                } else {
                    // With no checkers, whether the list is null or empty, the expand button and
                    // both panels are hidden instead.
                    activity.expandButton.setVisibility(View.GONE);
                    activity.startPanel.setVisibility(View.GONE);
                    activity.endPanel.setVisibility(View.GONE);
                }
            }
        }
    }
}
