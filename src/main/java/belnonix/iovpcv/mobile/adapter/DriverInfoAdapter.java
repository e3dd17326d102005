/*
 * Lists DriverInfoSelectResult.DriverInfo entries for choosing a driver, one branch_list_item row
 * each, showing the value of getNa. getView inflates a row only when no view is offered for reuse
 * and keeps its name_view in a DriverInfoViewHolder tag. It rebinds the text on each call.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.DriverInfoSelectResult;

import java.util.ArrayList;

/**
 * 驾驶员选择列表适配器
 */
public class DriverInfoAdapter extends BaseAdapter {
    Context context;
    ArrayList<DriverInfoSelectResult.DriverInfo> driverInfos;

    public DriverInfoAdapter(Context context, ArrayList<DriverInfoSelectResult.DriverInfo> driverInfos) {
        this.context = context;
        this.driverInfos = driverInfos;
    }

    @Override
    public int getCount() {
        return driverInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position; the driver bean is read from the list by that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DriverInfoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.branch_list_item, null);
            holder = new DriverInfoViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name_view);
            convertView.setTag(holder);
        } else {
            holder = (DriverInfoViewHolder) convertView.getTag();
        }

        // getNa is the only driver field bound to the row.
        holder.nameView.setText(driverInfos.get(position).getNa());

        return convertView;
    }
}
