/*
 * Lists planned trips in driver_list_item rows. Start and end addresses are shown as given.
 * Departure and return times pass through DateUtil.toMonthDayTime and appear behind the labels
 * "计划出发时间" (planned departure time) and "计划返回时间" (planned return time). Recycled rows keep their
 * views in a DriverViewHolder tag.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.bean.DriverHomeResult;

import java.util.ArrayList;

public class DriverListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<DriverHomeResult.DriverList> drivers;

    public DriverListAdapter(Context context,
                              ArrayList<DriverHomeResult.DriverList> drivers) {
        this.context = context;
        this.drivers = drivers;
    }

    @Override
    public int getCount() {
        return drivers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the trip record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DriverViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.driver_list_item, null);
            holder = new DriverViewHolder(this);
            holder.startAddress = (TextView) convertView.findViewById(R.id.driver_start_address);
            holder.departureTime = (TextView) convertView.findViewById(R.id.driver_departure_time);
            holder.endAddress = (TextView) convertView.findViewById(R.id.driver_end_address);
            holder.returnTime = (TextView) convertView.findViewById(R.id.driver_return_time);
            convertView.setTag(holder);
        } else {
            holder = (DriverViewHolder) convertView.getTag();
        }

        // All four fields are rewritten on every bind, so a recycled row keeps nothing from its
        // earlier trip. A null address shows as empty, because TextView treats null text as empty.
        holder.startAddress.setText(drivers.get(position).getSaddr());
        holder.departureTime.setText("计划出发时间："+ DateUtil.toMonthDayTime(drivers.get(position).getSdtime()));
        holder.returnTime.setText("计划返回时间："+DateUtil.toMonthDayTime(drivers.get(position).getEdtime()));
        holder.endAddress.setText(drivers.get(position).getEaddr());

        return convertView;
    }
}
