/*
 * Displays a list of strings in text_item_layout rows, reusing recycled rows through a
 * StringHolder stored as each row's tag.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

    Context context;
    List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringHolder holder = null;
        if (convertView == null) {
            // Inflation happens only when no recycled view is supplied; the holder then keeps the
            // label for later calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.text_item_layout,
                    null);
            holder = new StringHolder();
            holder.label = (TextView) convertView.findViewById(R.id.text_label);
            convertView.setTag(holder);
        } else {
            holder = (StringHolder) convertView.getTag();
        }
        // Sets the text on every call, so recycled rows show the current string.
        holder.label.setText(items.get(position));

        return convertView;
    }
}
