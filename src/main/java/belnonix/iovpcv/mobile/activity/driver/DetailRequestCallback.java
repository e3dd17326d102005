/*
 * Turns one JSON detail response into text on DriverHistoryDetailActivity's views. onSuccess
 * parses the body with Gson into UseCarDetialResult and shows the server message when code is not
 * "0". Otherwise it copies each field of data into the activity's package-private views, formats
 * the numbers and times, records status, and attaches a CheckPersonAdapter when there are check
 * entries. Cancelling and request errors only show a toast, and onFinished does nothing.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.adapter.CheckPersonAdapter;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.api.ListViewUtil;
import belnonix.iovpcv.mobile.bean.UseCarDetialResult;

import java.text.DecimalFormat;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Fills DriverHistoryDetailActivity from one detail response.
 */
class DetailRequestCallback implements Callback.CommonCallback<String>{

    /**
     * Activity whose views this callback writes; it also receives status and the appended check
     * entries.
     */
    final DriverHistoryDetailActivity activity;

    DetailRequestCallback(DriverHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        // Cancelling only shows a long toast; no view of the activity changes.
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Only request errors show a toast; an error thrown in onSuccess passes silently.
        if (!isOnCallback) {
            Toast.makeText(x.app(), "网络异常，请检车您的网络设置！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String s) {
        Gson gson = new Gson();
        // The body must carry a code, because equals is called on it just below.
        UseCarDetialResult result = gson.fromJson(s, UseCarDetialResult.class);
        String code = result.getCode();
        String message = result.getMessage();
        // Any code other than "0" is shown as a toast with the server message, and every view
        // keeps its current text.
        if (!code.equals("0")) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else {
            // With code "0" but no data object, nothing is filled in.
            if (result.getData() != null) {
                // These four fields are written only when present, so a missing one keeps the
                // layout's own text.
                if (result.getData().getApplyName() != null) { // 账号
                    activity.applyNameText.setText(result.getData().getApplyName());
                }
                if (result.getData().getApplyPhone() != null) { // 申请人电话
                    activity.applyPhoneText.setText(result.getData().getApplyPhone());
                }
                if (result.getData().getDepName() != null) { // 部门
                    activity.departmentText.setText(result.getData().getDepName());
                }
                if (result.getData().getPstTime() != null) { // 计划出发时间
                    activity.plannedStartTimeText.setText(result.getData().getPstTime());
                }
                // Type 2 hides placeholderView and writes the getLisence value and the driver name
                // into plateText and driverText. Any other type hides extraLayout, uses
                // dispatchPlateText and dispatchDriverText, and adds the send name and formatted dtime
                // only when they are present.
                if (result.getData().getType() == 2) {
                    activity.placeholderView.setVisibility(View.GONE);
                    activity.plateText.setText(result.getData().getLisence());
                    activity.driverText.setText(result.getData().getDriverName());
                } else {
                    activity.extraLayout.setVisibility(View.GONE);
                    activity.dispatchPlateText.setText(result.getData().getLisence());
                    activity.dispatchDriverText.setText(result.getData().getDriverName());
                    if (result.getData().getSend() != null) {
                        activity.dispatcherText.setText(result.getData().getSend().getName());
                        if (result.getData().getSend().getDtime() != null) {
                            activity.dispatchTimeText.setText(DateUtil.formatTimestamp(result.getData().getSend().getDtime()));
                        }
                    }
                }
                // Unlike the four fields above, these are written without a null check.
                activity.plannedArrivalTimeText.setText(result.getData().getPedTime());// 计划到达时间
                activity.startPlaceText.setText(result.getData().getSaddr()); // 现地点
                activity.endPlaceText.setText(result.getData().getEaddr());// 目的地
                activity.useTypeText.setText(result.getData().getUseName());// 用车类型
                // pnum is joined with a suffix, so 4 shows as "4人".
                activity.peopleCountText.setText(result.getData().getPnum() + "人"); // 人数
                activity.remarkText.setText(result.getData().getRemark());// 备注
                // The pattern keeps at least one integer digit and exactly three decimals, so a
                // mileage of 12.5 shows as "12.500KM" and 0.25 as "0.250KM".
                DecimalFormat df = new DecimalFormat("######0.000");
                activity.mileageText.setText(df.format(result.getData().getStatistics().getMileage()) + "KM");
                // status is kept and passed to the CheckPersonAdapter below.
                activity.status = result.getData().getStatus();
                // duration is multiplied by 1000 and cast to long before formatDuration, so 90.5
                // becomes 90500 and any fraction left after scaling is dropped.
                activity.durationText.setText(DateUtil.formatDuration((long)(result.getData().getStatistics().getDuration() * 1000)));
                // A null or empty times value shows a fixed no-statistics text; otherwise the
                // value gets a suffix, so "3" shows as "3次".
                if (result.getData().getStatistics().getTimes()== null || result.getData().getStatistics().getTimes().equals("")){
                    activity.timesText.setText("暂无统计");
                } else {
                    activity.timesText.setText(result.getData().getStatistics().getTimes() + "次");
                }
                // Fuel uses two decimals and a leading space, so 7.5 shows as " 7.50L".
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                double fuel = result.getData().getStatistics().getFuel();
                activity.fuelText.setText(" "+ decimalFormat.format(fuel) + "L");
                // With a null or empty check list no adapter is set, so checkPersonList keeps
                // whatever it showed before.
                if (result.getData().getCheck() != null && result.getData().getCheck().size() > 0) {
                    // Entries are appended, so anything activity.checkPersons already holds stays
                    // in front of them.
                    activity.checkPersons.addAll(result.getData().getCheck());
                    CheckPersonAdapter checkPersonAdapter = new CheckPersonAdapter(activity, activity.checkPersons, activity.status);
                    activity.checkPersonList.setAdapter(checkPersonAdapter);
                    // Called after setAdapter, so it runs with the new rows in place.
                    ListViewUtil.setListViewHeightToContent(activity.checkPersonList);
                }
            }
        }
    }
}
