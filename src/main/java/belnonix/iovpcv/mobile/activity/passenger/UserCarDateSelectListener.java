/*
 * Checks a date picked in the time picker and stores it as the apply screen's start or end time,
 * showing the accepted date on the matching label.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

import belnonix.iovpcv.mobile.api.DateUtil;

/**
 * 时间选择器事件监听
 */
class UserCarDateSelectListener implements TimePickerView.OnTimeSelectListener {
    final UserCarApplyActivity activity;

    UserCarDateSelectListener(UserCarApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        // timeType 0 picks the start time and 1 the end time; other values are ignored.
        if (activity.timeType == 0) {
            Date before = activity.leaveTime;
            // The pick is written to the field before the checks, so the checks read it there.
            // Example: with appointType 0, now 10:00 and return 12:00, a 13:00 start passes the
            // now check, fails the return check, and the old start comes back.
            activity.leaveTime = date;
            // appointType 0 also rejects times before now; both modes reject a start after the end.
            // The checks are strict, so equal start and end pass.
            if (activity.appointType == 0) {
                // new Date() is read at selection time, so the same pick can pass now and fail
                // later.
                if (activity.leaveTime.before(new Date())) {
                    Toast.makeText(activity, "选择的出发时间请大于当前时间！", Toast.LENGTH_LONG).show();
                    activity.leaveTime = before;
                    return;
                }
                if (activity.returnTime != null && activity.leaveTime.after(activity.returnTime)) {
                    Toast.makeText(activity, "选择的出发时间不能大于返回时间！", Toast.LENGTH_LONG).show();
                    activity.leaveTime = before;
                    return;
                }
            } else {
                if (activity.returnTime != null && activity.leaveTime.after(activity.returnTime)) {
                    Toast.makeText(activity, "选择的出发时间不能大于返回时间！", Toast.LENGTH_LONG).show();
                    activity.leaveTime = before;
                    return;
                }
            }
            // A refused time puts the earlier one back. The label changes only when every check
            // passed.
            activity.leaveTimeText.setText(DateUtil.formatMonthDay(date));
        } else if (activity.timeType == 1) {
            // Mirrors the start branch. Example: with start 09:00, an 08:00 return is before it,
            // so it is refused and the label keeps the previous value.
            Date before = activity.returnTime;
            activity.returnTime = date;
            if (activity.appointType == 0) {
                // Applies only in appointType 0; the other mode accepts a return in the past if it
                // is not before the start.
                if (activity.returnTime.before(new Date())) {
                    Toast.makeText(activity, "选择的返回时间请大于当前时间！", Toast.LENGTH_LONG).show();
                    activity.returnTime = before;
                    return;
                }
                if (activity.leaveTime != null && activity.returnTime.before(activity.leaveTime)) {
                    Toast.makeText(activity, "选择的返回时间请大于出发时间！", Toast.LENGTH_LONG).show();
                    activity.returnTime = before;
                    return;
                }
            } else {
                if (activity.leaveTime != null && activity.returnTime.before(activity.leaveTime)) {
                    Toast.makeText(activity, "选择的返回时间请大于出发时间！", Toast.LENGTH_LONG).show();
                    activity.returnTime = before;
                    return;
                }
            }
            // Label is set from the accepted date through DateUtil.formatMonthDay.
            activity.returnTimeText.setText(DateUtil.formatMonthDay(date));
        }
    }
}
