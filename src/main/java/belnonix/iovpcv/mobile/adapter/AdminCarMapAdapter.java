/*
 * Lists AdminCarMapInfoResult.AdminCarMapInfo beans as one-line branch_list_item rows showing only
 * each car's licence. getView inflates a row when no view is offered for reuse and keeps its
 * name_view in an AdminCarMapViewHolder tag. It sets the text on every call.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminCarMapInfoResult;

import java.util.ArrayList;

/**
 * 车辆地图信息列表适配器
 */
public class AdminCarMapAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AdminCarMapInfoResult.AdminCarMapInfo> cars;

    /**
     * The cars list is kept by reference; changes appear after notifyDataSetChanged.
     */
    public AdminCarMapAdapter(Context context, ArrayList<AdminCarMapInfoResult.AdminCarMapInfo> cars) {
        this.context = context;
        this.cars = cars;
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the car bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdminCarMapViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout root's layout parameters are not applied against the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.branch_list_item, null);
            holder = new AdminCarMapViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name_view);
            convertView.setTag(holder);
        } else {
            holder = (AdminCarMapViewHolder) convertView.getTag();
        }

        // Only the licence is bound; every other field of the bean is left out of this list.
        holder.nameView.setText(cars.get(position).getLicense());

        return convertView;
    }
}
