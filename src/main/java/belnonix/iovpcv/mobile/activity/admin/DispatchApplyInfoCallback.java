/*
 * Handles the reply that loads one use-car application into AdminCarSendInfoActivity. The JSON is
 * parsed into AdminUseCarResult. On code "0", the apply id, the applicant's phone, the times, the
 * car and the driver are copied into activity fields, the labels are filled, and the check history
 * is appended to checkInfos with its list view resized. Whether canDispatch and the enabled
 * send-button style are set depends on carId and driverId, which may come from this reply or from
 * values the activity already held.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminUseCarResult;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.api.ListViewUtil;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Fills the dispatch screen with one application's details and its check history.
 */
class DispatchApplyInfoCallback implements Callback.CommonCallback<String> {

    final AdminCarSendInfoActivity activity;

    DispatchApplyInfoCallback(AdminCarSendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        if (!isOnCallback) {
            // Errors thrown inside this callback's own methods show no toast.
            Toast.makeText(x.app(), x.app().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String s) {
        AdminUseCarResult result = new Gson().fromJson(s, AdminUseCarResult.class);
        if (result.getCode().equals("0")) {
            // Code "0" with null data changes nothing and shows no message.
            if (result.getData() != null) {
                this.activity.pendingApplyId = result.getData().getApplyId();
                this.activity.phoneNumber = result.getData().getApplyInfo().getApplyPhone();
                this.activity.applicantLabel.setText(result.getData().getApplyInfo().getApplyName());
                // startTime and endTime take the raw server values, which the time labels below
                // format for display.
                this.activity.startTime = result.getData().getApplyInfo().getPstTime();
                this.activity.endTime = result.getData().getApplyInfo().getPedTime();
                // Car and driver fields are overwritten only when present, so values the activity
                // already holds survive a response that lacks them.
                if (result.getData().getApplyInfo().getLisence() != null) {
                    this.activity.carNumber = result.getData().getApplyInfo().getLisence();
                    this.activity.carNumberText.setText(this.activity.carNumber);
                }
                if (result.getData().getApplyInfo().getDriverName() != null) {
                    this.activity.driverName = result.getData().getApplyInfo().getDriverName();
                    this.activity.driverNameText.setText(this.activity.driverName);
                }
                if (result.getData().getApplyInfo().getCarId() != null) {
                    this.activity.carId = result.getData().getApplyInfo().getCarId();
                }
                if (result.getData().getApplyInfo().getDriverId() != null) {
                    this.activity.driverId = result.getData().getApplyInfo().getDriverId();
                }
                // Dispatch is only possible once both a car and a driver are assigned
                if (!(this.activity.carId == null || this.activity.carId.length() <= 0 || this.activity.driverId == null)) {
                    // Both ids must be non-empty before the send button is restyled and
                    // canDispatch is set. Nothing here ever sets canDispatch back to false.
                    if (this.activity.driverId.length() > 0) {
                        // Example: carId "12" with driverId "" passes the outer test but not this
                        // one, so neither the button style nor canDispatch changes. A carId of ""
                        // fails the outer test straight away.
                        this.activity.sendButton.setBackgroundResource(R.drawable.send_button_enabled);
                        this.activity.canDispatch = true;
                    }
                }
                // Only the displayed text is formatted by DateUtil. startTime and endTime keep the
                // raw values.
                this.activity.startTimeLabel.setText(DateUtil.toSlashMonthDayTime(this.activity.startTime));
                this.activity.endTimeLabel.setText(DateUtil.toSlashMonthDayTime(this.activity.endTime));
                // The addresses, purpose and remark are shown as sent. A null value leaves the
                // TextView empty.
                this.activity.startAddressLabel.setText(result.getData().getApplyInfo().getSaddr());
                this.activity.destinationLabel.setText(result.getData().getApplyInfo().getEaddr());
                this.activity.purposeLabel.setText(result.getData().getApplyInfo().getUseName());
                // The passenger count gets a fixed suffix. A null count displays as "null"
                // followed by that suffix.
                this.activity.passengerCountLabel.setText(result.getData().getApplyInfo().getPnum() + "人");
                this.activity.remarkLabel.setText(result.getData().getApplyInfo().getRemark());
                if (result.getData().getCheckInfo() != null) {
                    // Check entries are appended, not replaced, so a second response would add
                    // duplicate rows.
                    this.activity.checkInfos.addAll(result.getData().getCheckInfo());
                    this.activity.checkInfoAdapter.notifyDataSetChanged();
                    // The height is recomputed after the adapter update so the new rows are
                    // counted.
                    ListViewUtil.setListViewHeightToContent(this.activity.checkInfoList);
                }
            }
        } else {
            // Any other code toasts the server message and leaves every field and label as it was.
            Toast.makeText(this.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
