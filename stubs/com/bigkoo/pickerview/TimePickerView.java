// Stand-in for the pickerview date-time picker: a dialog with the platform's date and time pickers.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows the held time in a dialog; on confirm the picked time is held and handed to the listener.
 */
public class TimePickerView {

    /** Which parts of the time are picked. */
    public enum Type {
        ALL
    }

    /** Told the time picked on confirm. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Calendar time = Calendar.getInstance();
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        // The type is ignored, so both date and time are always shown, where the library shows
        // only the wheels the type names.
        this.context = context;
    }

    public void setTime(Date date) {
        time.setTime(date);
    }

    /** Whether the wheels wrap round; the platform pickers used here have no such setting. */
    public void setCyclic(boolean cyclic) {
    }

    /** Whether back or a touch outside dismisses the picker; the dialog used here always lets them. */
    public void setCancelable(boolean cancelable) {
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the picker. */
    public void show() {
        final DatePicker datePicker = new DatePicker(context);
        datePicker.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(time.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(layout);
        // A platform dialog with the stock pickers takes the place of the library's wheel popup,
        // so its look and buttons differ.
        new AlertDialog.Builder(context)
                .setView(scroll)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        time.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        time.set(Calendar.MILLISECOND, 0);
                        listener.onTimeSelect(time.getTime());
                    }
                })
                .show();
    }
}
