/*
 * Binds DestinaResult.Destina entries to text_item_layout rows, showing each destination's
 * address. A DestinaHolder stored as the row's tag keeps the label TextView, so a recycled row is
 * refilled without another findViewById.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.DestinaResult;

import java.util.ArrayList;

public class DestinaAdapter extends BaseAdapter {

    Context context;
    ArrayList<DestinaResult.Destina> destinations;

    public DestinaAdapter(Context context, ArrayList<DestinaResult.Destina> destinations) {
        this.context = context;
        this.destinations = destinations;
    }

    @Override
    public int getCount() {
        return destinations.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Destina at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DestinaHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.text_item_layout,
                    null);
            holder = new DestinaHolder();
            holder.label = (TextView) convertView.findViewById(R.id.text_label);
            convertView.setTag(holder);
        } else {
            holder = (DestinaHolder) convertView.getTag();
        }
        // The label is overwritten on each call, so a reused row never keeps an old address.
        holder.label.setText(destinations.get(position).getAddress());

        return convertView;
    }
}
