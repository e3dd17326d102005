/*
 * Supplies one month as a six-week grid of 42 days to an AdapterView. The constructor rewinds the
 * caller's Calendar to the grid's first day, then steps it one day per cell to build the Date list
 * that getCount, getItem and getView read. The list is built only once, so notifyDataSetChanged
 * redraws the highlights but never changes the days. Each getView call builds a new cell and
 * ignores convertView.
 */
package belnonix.iovpcv.mobile.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.util.DensityUtil;

public class CalendarAdapter extends BaseAdapter {

    Resources resources;
    /**
     * After construction this is the caller's own Calendar, which buildDays leaves 42 days past
     * the grid's first day.
     */
    private Calendar displayedMonth = Calendar.getInstance();
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * Captured when the adapter is created and never refreshed.
     */
    private Calendar today = Calendar.getInstance();
    /**
     * Calendar.MONTH (0-based) of the displayed month, read before rewinding; cells that belong to
     * other months are drawn gray.
     */
    private int currentMonth = 0;
    private Activity activity;
    ArrayList<Date> days;


    public CalendarAdapter(Activity activity,Calendar monthToDisplay)
    {
        this.displayedMonth = monthToDisplay;
        this.activity = activity;
        resources = this.activity.getResources();
        days = buildDays();
    }

    /**
     * Compares local year, month and day of month through the Date getters, ignoring time of day.
     */
    private Boolean isSameDay(Date first, Date second){
        return first.getYear()  == second.getYear() &&
                        first.getMonth() == second.getMonth() &&
                        first.getDate()  == second.getDate();
    }

    private void rewindToWeekStart(){
        displayedMonth.set(Calendar.DAY_OF_MONTH, 1);
        currentMonth = displayedMonth.get(Calendar.MONTH);
        int weekday = displayedMonth.get(Calendar.DAY_OF_WEEK);
        // With Sunday=1 through Saturday=7, this counts back to the Monday on or before the 1st,
        // with Sunday's -1 turned into 6. The extra day back below then lands on the Sunday before
        // that Monday. Example: a Wednesday 1st (4) gives 2, so the grid starts three days before
        // the 1st. A Sunday 1st gives 6 plus 1, so the whole first row is the previous month.
        int dayOffset  = weekday - 2;
        if (dayOffset < 0){
            dayOffset = 6;
        }
        displayedMonth.add(Calendar.DAY_OF_WEEK, -dayOffset);
        displayedMonth.add(Calendar.DAY_OF_MONTH, -1);
    }

    private ArrayList<Date> buildDays(){
        rewindToWeekStart();
        ArrayList<Date> days = new ArrayList<Date>();
        // Add the previous month days
        // Add current month days
        for (int i=1; i<=42; i++){
            days.add(displayedMonth.getTime());
            displayedMonth.add(Calendar.DATE, 1);
        }
        return days;
    }

    public void setSelectedDate(Calendar date){
        this.selectedDate = date;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout dateCell = new LinearLayout(activity);
        dateCell.setId(position+5000);
        LinearLayout cellRow = new LinearLayout(activity);
        cellRow.setOrientation(LinearLayout.HORIZONTAL);
        dateCell.setGravity(Gravity.CENTER);
        dateCell.setOrientation(LinearLayout.VERTICAL);
        dateCell.setBackgroundColor(resources.getColor(R.color.lightgray));
        Date date = (Date) getItem(position);

        Calendar displayDate = Calendar.getInstance();
        displayDate.setTime(date);

        final int displayDateMonth = displayDate.get(Calendar.MONTH);
        final int displayDateDayOfWeek = displayDate.get(Calendar.DAY_OF_WEEK);

        TextView dayNumber = new TextView(activity);
        // Example: a 1080-wide screen gives 154 per cell and 114 for the number view.
        final int itemCalendarWidth = DensityUtil.getScreenWidth()/7;
        int buttonSize = itemCalendarWidth-40;

        dayNumber.setHeight(buttonSize);
        dayNumber.setWidth(buttonSize);
        dayNumber.setTextSize(18);
        dayNumber.setGravity(Gravity.CENTER);
        if (isSameDay(selectedDate.getTime(),date)){
            dayNumber.setBackgroundResource(R.mipmap.selected_date_circle);
        }
        if(displayDateMonth == currentMonth){
            dayNumber.setTextColor(resources.getColor(R.color.black));
        }else{
            dayNumber.setTextColor(resources.getColor(R.color.solid_gray));
        }

        // Today's circle overrides the selected circle when both fall on the same day, and today's
        // cell gets no day-number text.
        if (isSameDay(today.getTime(), date)){
            dayNumber.setBackgroundResource(R.mipmap.current_date_circle);
        }else {
            dayNumber.setText(String.valueOf(date.getDate()));
        }
        dayNumber.setId(position+500);
        dateCell.setTag(date);
        dateCell.addView(dayNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        return dateCell;

    }



    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
