/*
 * Lists UseCarTypeResult.CaruseTypes entries by name in branch_list_item rows, the same one-line
 * layout used for cars and drivers. getView inflates a row only when none is offered for reuse and
 * caches its name_view in a CarTypeViewHolder tag. It sets the type's name on each call.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.UseCarTypeResult;

import java.util.ArrayList;

/**
 * 用车类型选择列表适配器
 */
public class CarTypeAdapter extends BaseAdapter {
    Context context;
    ArrayList<UseCarTypeResult.CaruseTypes> carTypes;

    public CarTypeAdapter(Context context, ArrayList<UseCarTypeResult.CaruseTypes> carTypes) {
        this.context = context;
        this.carTypes = carTypes;
    }

    @Override
    public int getCount() {
        return carTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position; the CaruseTypes bean must be read from the list by that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarTypeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.branch_list_item, null);
            holder = new CarTypeViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name_view);
            convertView.setTag(holder);
        } else {
            holder = (CarTypeViewHolder) convertView.getTag();
        }

        // Only the name is shown for each type.
        holder.nameView.setText(carTypes.get(position).getName());

        return convertView;
    }
}
