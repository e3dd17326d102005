package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import com.bigkoo.pickerview.b_2;

import java.util.Date;

import belnonix.iovpcv.mobile.api.DateUtil;

/**
 * 时间选择器事件监听
 */
class UserCarDateSelectListener implements b_2 {
    final UserCarApplyActivity activity;

    UserCarDateSelectListener(UserCarApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date date) {
        // pickerMode 0 picks the start time and 1 the end time; other values are ignored.
        if (activity.pickerMode == 0) {
            activity.startTime = date;
            // applyMode 0 also rejects times before now; both modes reject a start after the end.
            // The checks are strict, so equal start and end pass.
            if (activity.applyMode == 0) {
                if (activity.startTime.before(new Date())) {
                    Toast.makeText(activity, "选择的出发时间请大于当前时间！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (activity.endTime != null && activity.startTime.after(activity.endTime)) {
                    Toast.makeText(activity, "选择的出发时间不能大于返回时间！", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (activity.endTime != null && activity.startTime.after(activity.endTime)) {
                    Toast.makeText(activity, "选择的出发时间不能大于返回时间！", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // The label changes only when every check passed.
            activity.startTimeText.setText(DateUtil.formatMonthDay(date));
        } else if (activity.pickerMode == 1) {
            activity.endTime = date;
            if (activity.applyMode == 0) {
                if (activity.endTime.before(new Date())) {
                    Toast.makeText(activity, "选择的返回时间请大于当前时间！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (activity.startTime != null && activity.endTime.before(activity.startTime)) {
                    Toast.makeText(activity, "选择的返回时间请大于出发时间！", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (activity.startTime != null && activity.endTime.before(activity.startTime)) {
                    Toast.makeText(activity, "选择的返回时间请大于出发时间！", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            activity.endTimeText.setText(DateUtil.formatMonthDay(date));
        }
    }
}
