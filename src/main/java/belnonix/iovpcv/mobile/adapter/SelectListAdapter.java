/*
 * Shows SelectObject rows from single_select_children_layout. Each row has a name, an arrow whose
 * direction follows arrowselect, and a checkbox that mirrors select. Toggling a checkbox writes
 * the new state back through CheckChangeListener.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.SelectObject;

import java.util.ArrayList;

public class SelectListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-visible because CheckChangeListener updates these objects directly.
     */
    ArrayList<SelectObject> items;

    public SelectListAdapter(Context context, ArrayList<SelectObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the SelectObject.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.single_select_children_layout, null);

            holder = new SelectViewHolder(this);
            holder.name = (TextView) convertView
                    .findViewById(R.id.department_children_checkbox_name);

            holder.arrow = (ImageView) convertView
                    .findViewById(R.id.select_children_arrow);

            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.department_children_checkbox);
            holder.checkBox.setButtonDrawable(R.drawable.checkbox_selector);
            convertView.setTag(holder);
        }
        else {
            holder = (SelectViewHolder) convertView.getTag();
        }
        // The listener is replaced before setChecked below, so on a recycled row any state change
        // reaches this position's listener rather than the old one. That listener writes back the
        // value just read and calls notifyDataSetChanged.
        holder.checkBox
                .setOnCheckedChangeListener(new CheckChangeListener(this ,position));


        // arrowselect 0 shows the right arrow; any other value shows the down arrow.
        if(items.get(position).getArrowselect()==0)
        {
            holder.arrow.setImageResource(R.mipmap.choose_arrow_right);
        }
        else {
            holder.arrow.setImageResource(R.mipmap.choose_arrow_down);
        }

        // select 1 checks the box; any other value, such as 0 or 2, unchecks it.
        if(items.get(position).getSelect() == 1){
            holder.checkBox.setChecked(true);
        }
        else{
            holder.checkBox.setChecked(false);
        }

        holder.name.setText(items.get(position).getName());



        return convertView;
    }
}
