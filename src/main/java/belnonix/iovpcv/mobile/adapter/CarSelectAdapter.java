/*
 * Feeds a GroupedListAdapter with a list of SelectCarArray groups, so one flat ListView shows a
 * section header per group followed by its cars. The base class maps each flat position to a group
 * and child index, then calls getGroupView or getChildView here. The header text and the row
 * dividers both depend on the group's getDateName() value. Rows and headers are inflated only when
 * no recycled view is passed in.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.x;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.SelectCarArray;

import java.util.ArrayList;

/**
 * Groups cars by getDateName(): "1" is the group shown as bound to the driver, and any other value
 * the unbound one. Each group's entries are CarInfoSelectResult.CarInfo.
 */
public class CarSelectAdapter extends GroupedListAdapter {

    private Context context;
    private ArrayList<SelectCarArray> cars;

    public CarSelectAdapter(Context context,  ArrayList<SelectCarArray> cars) {
        this.context = context;
        this.cars = cars;
    }

    @Override
    public int getGroupCount() {
        return cars.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count per group is the size of its data list; the base class caches it until
        // notifyDataSetChanged, so a change to the list needs that call.
        return cars.get(groupPosition).getData().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for every child, so the base class's getItem yields null for every flat
        // position, headers included.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView,
                             ViewGroup parent) {
        RelativeLayout row = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            row = (RelativeLayout) inflater.inflate(R.layout.car_item_layout, null);
        } else {
            row = (RelativeLayout) convertView;
        }
        TextView nameView = (TextView) row.findViewById(R.id.item_title);
        View dividerView = row.findViewById(R.id.car_info_divider);
        ImageView logoImageView = (ImageView) row.findViewById(R.id.car_logo);

        nameView.setText(cars.get(groupPosition).getData().get(childPosition).getNa());

        // The logo is bound through the xUtils image loader with the application's shared image
        // options, and only when a logo value is present; with a null logo the ImageView is left
        // as it was.
        if (cars.get(groupPosition).getData().get(childPosition).getLogo() != null) {
            x.image().bind(logoImageView, cars.get(groupPosition).getData().get(childPosition).getLogo(), IovpcApplication.getInstance().imageOptions);
        }

        // In group "1" the last car hides its divider: with three cars, child 2 hides it and
        // children 0 and 1 show it. In every other group all rows show it. getDateName() must not
        // be null, since equals is called on it.
        if (cars.get(groupPosition).getDateName().equals("1")) {
            if (childPosition == cars.get(groupPosition).getData().size() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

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
        TextView titleView = (TextView) header.findViewById(R.id.item_title);

        // Only the header at group 0 hides its divider; every later header shows it.
        if (groupPosition == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        if (cars.get(groupPosition).getDateName().equals("1")) {
            titleView.setText("与驾驶员绑定车辆");
        } else {
            titleView.setText("未与驾驶员绑定车辆");
        }

        return header;
    }
}
