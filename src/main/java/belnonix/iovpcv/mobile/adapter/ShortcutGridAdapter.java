/*
 * Gives a grid the seven weekday labels, one centred TextView per position. A recycled label
 * brings back its holder through its tag, so each label is built only once.
 */
package belnonix.iovpcv.mobile.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The weekday heads over the month grid, one a column: Sunday first, as CalendarAdapter lays the
 * days out.
 */
public class ShortcutGridAdapter extends BaseAdapter {

    /**
     * Index 0 is Sunday, so position n is column n, and getCount is always 7.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private Activity activity;

    public ShortcutGridAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return WEEKDAYS.length;
    }

    @Override
    public Object getItem(int position) {
        return WEEKDAYS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OwnedTextHolder holder;
        // A new label stores its holder as its tag. A recycled one gets the holder back through
        // getTag, so the cast holds only for views this adapter made.
        if (convertView == null) {
            TextView label = new TextView(activity);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(14);
            holder = new OwnedTextHolder(this);
            holder.label = label;
            convertView = label;
            convertView.setTag(holder);
        } else {
            holder = (OwnedTextHolder) convertView.getTag();
        }
        // This runs on every call, since a recycled label may still show another column's day.
        holder.label.setText(WEEKDAYS[position]);
        return convertView;
    }
}
