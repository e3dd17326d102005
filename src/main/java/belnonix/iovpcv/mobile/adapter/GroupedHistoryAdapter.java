/*
 * Supplies GroupedListAdapter with a list of UseCarHistoryMonth groups, giving a month header
 * followed by that month's trip rows in one flat ListView. The type passed to the constructor and
 * the selection set later through setSelection choose the trip icon. Each entry's isCancel, addr
 * and dtime fill the row text. setSelection rebinds the whole list, because the base class's
 * notifyDataSetChanged also drops its cached positions and counts.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.UseCarHistoryMonth;

import java.util.ArrayList;

/**
 * Shows use-car history grouped by month: one header per UseCarHistoryMonth, followed by its
 * UseCarHistoryResult.HistoryDetial entries.
 */
public class GroupedHistoryAdapter extends GroupedListAdapter {

    private ArrayList<UseCarHistoryMonth> months;
    /**
     * Fixed trip kind: 1 chooses the icon from selection, 2 always uses the world-way icon, and
     * other values set no icon.
     */
    private int type;
    /**
     * Starts at 0, which with type 1 matches neither icon branch until setSelection is called.
     */
    private int selection;

    public GroupedHistoryAdapter(Context context, ArrayList<UseCarHistoryMonth> months, int type) {
        this.months = months;
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        return months.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return months.get(groupPosition).getData().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for every child, so the base getItem yields null at every flat position.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        // Triggers the override in GroupedListAdapter, which clears its caches before asking the
        // list to redraw.
        this.notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView,
                             ViewGroup parent) {
        RelativeLayout row = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            row = (RelativeLayout) inflater.inflate(R.layout.tripinfo_item_layout, null);
        } else {
            row = (RelativeLayout) convertView;
        }
        View dividerView = row.findViewById(R.id.info_divider);
        ImageView tripImageView = (ImageView) row.findViewById(R.id.info_trip_icon);
        TextView titleView = (TextView) row.findViewById(R.id.item_title);

        // In every group but the last, the last child hides its divider, while the last group
        // keeps dividers on all its rows. With months of sizes 3 and 2, child 2 of group 0 hides
        // it and child 1 of group 1 shows it.
        if (groupPosition != months.size() - 1) {
            if (childPosition == months.get(groupPosition).getData().size() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        // When type is 1, only selection 1 or 2 sets an icon; any other selection or type leaves
        // the ImageView's background as it was.
        if (type == 1) {
            if (selection == 1) {
                tripImageView.setBackgroundResource(R.drawable.trip_row_way_icon);
            } else if (selection == 2) {
                tripImageView.setBackgroundResource(R.drawable.trip_back_way_icon);
            }
        } else if (type == 2) {
            tripImageView.setBackgroundResource(R.drawable.trip_world_way_icon);
        }

        // isCancel 2 appends the cancel suffix and greys the title with #cbcbcb; 0 and every other
        // value show the plain address in #444444.
        if (months.get(groupPosition).getData().get(childPosition).getIsCancel() != 0) {
            if (months.get(groupPosition).getData().get(childPosition).getIsCancel() == 2) {
                titleView.setText(months.get(groupPosition).getData()
                        .get(childPosition).getAddr() + "(取消）");
                titleView.setTextColor(Color.parseColor("#cbcbcb"));
            } else {
                titleView.setText(months.get(groupPosition).getData()
                        .get(childPosition).getAddr());
                titleView.setTextColor(Color.parseColor("#444444"));
            }
        } else {
            titleView.setText(months.get(groupPosition).getData()
                    .get(childPosition).getAddr());
            titleView.setTextColor(Color.parseColor("#444444"));
        }

        TextView timeView = (TextView) row.findViewById(R.id.info_time);
        // dtime is shown as given, with no date formatting.
        timeView.setText(months.get(groupPosition).getData()
                .get(childPosition)
                .getDtime());
        return row;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        LinearLayout header = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            header = (LinearLayout) inflater.inflate(R.layout.tripgroup_item_layout, null);
        } else {
            header = (LinearLayout) convertView;
        }
        View dividerView = header.findViewById(R.id.tripgroup_divider);
        // The first month header hides its divider; every later header shows it.
        if (groupPosition == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        TextView titleView = (TextView) header.findViewById(R.id.item_title);
        titleView.setText(months.get(groupPosition).getDateName());
        return header;
    }
}
