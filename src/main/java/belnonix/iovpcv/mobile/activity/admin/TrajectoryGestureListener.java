/*
 * Gesture listener for the week calendar. A horizontal fling flips weekFlipper with a matching
 * slide animation and calls nextMonth or previousMonth. A tap on a day cell selects that date if
 * DateUtil.isBeforeToday accepts it. The accepted date is stored on the activity, the selected
 * tab's data is requested again, all three week adapters get the new selection, and the calendar
 * collapses.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.DateUtil;

/**
 * 轨迹日期选择手势监听器
 * 处理日历上的手势操作：左右滑动切换、点击选择日期
 */
class TrajectoryGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AdminCarStatuActivity activity;

    TrajectoryGestureListener(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean ret = false;
        // Any exception thrown while reading the events, for example from a null first event, is
        // swallowed, and the fling reports false.
        try {
            // Flings that travel further vertically than swipeMaxOffPath do not change the week.
            if (Math.abs(e1.getY() - e2.getY()) > activity.swipeMaxOffPath) {
                return false;
            }

            // A leftward fling longer than swipeMinDistance and faster than swipeMinVelocity moves
            // forward; the mirror case below moves back. Animations are set before each flip so
            // the slide matches the direction.
            if (e1.getX() - e2.getX() > activity.swipeMinDistance
                    && Math.abs(velocityX) > activity.swipeMinVelocity) {
                activity.weekFlipper.setInAnimation(activity.slideInLeft);
                activity.weekFlipper.setOutAnimation(activity.slideOutLeft);
                activity.weekFlipper.showNext();
                activity.nextMonth();
                ret = true;
            } else if (e2.getX() - e1.getX() > activity.swipeMinDistance
                    && Math.abs(velocityX) > activity.swipeMinVelocity) {
                activity.weekFlipper.setInAnimation(activity.slideInRight);
                activity.weekFlipper.setOutAnimation(activity.slideOutRight);
                activity.weekFlipper.showPrevious();
                activity.previousMonth();
                ret = true;
            }
        } catch (Exception ex) {
            // Ignore
        }
        return ret;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        // The tap point is mapped to a grid position, and the day cell is found by view id, which
        // is that position plus 5000. The cell's tag holds its Date; taps outside a tagged cell do
        // nothing.
        int position = activity.currentWeekGrid.pointToPosition(x, y);
        LinearLayout dateFrame = (LinearLayout) activity.currentWeekGrid.findViewById(position + 5000);
        if (dateFrame != null && dateFrame.getTag() != null) {
            Date date = (Date) dateFrame.getTag();
            // The pattern ends with a space, so dateStr, dateText and queryDate all end with one.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
            String dateStr = dateFormat.format(date);

            if (DateUtil.isBeforeToday(dateStr)) {
                activity.selectedDate.setTime(date);
                activity.dateText.setText(dateStr);
                activity.queryDate = dateStr;

                activity.calendarExpanded = 0;

                // Tab 0 clears the trace list and reloads it from page 1, and tab 1 reloads the
                // stops; showLoading is called in every case.
                if (activity.selectedTab == 0) {
                    activity.trajectoryList.clear();
                    activity.pageNum = 1;
                    activity.requestTrace();
                } else if (activity.selectedTab == 1) {
                    activity.requestStops();
                }
                activity.showLoading();

                // All three week adapters get the selection, so the previous and next weeks also
                // show it when flipped in.
                activity.previousWeekAdapter.setSelectedDate(activity.selectedDate);
                activity.previousWeekAdapter.notifyDataSetChanged();
                activity.currentWeekAdapter.setSelectedDate(activity.selectedDate);
                activity.currentWeekAdapter.notifyDataSetChanged();
                activity.nextWeekAdapter.setSelectedDate(activity.selectedDate);
                activity.nextWeekAdapter.notifyDataSetChanged();

                activity.weekContainer.setVisibility(View.GONE);
                activity.shortcutGrid.setVisibility(View.GONE);
                activity.calendarToggleIcon.setBackgroundResource(R.drawable.icon_arrow_down);
            } else {
                Toast.makeText(activity, "选择日期不能大于今天", Toast.LENGTH_SHORT).show();
            }
        }

        // Returning false leaves the tap unconsumed by this listener.
        return false;
    }
}
