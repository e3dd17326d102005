/*
 * Binds a list of AccsByResResult.AccsByRes records to a ListView, one text_item_layout row per
 * record showing its real name. getView inflates a row only when no recycled view is given, and
 * keeps the row's TextView in an AccsByResHolder stored as the view's tag, so later calls skip
 * findViewById.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AccsByResResult;

import java.util.ArrayList;

public class AccsByResAdapter extends BaseAdapter {

    ArrayList<AccsByResResult.AccsByRes> accounts;
    Context context;

    public AccsByResAdapter(Context context, ArrayList<AccsByResResult.AccsByRes> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the AccsByRes record at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccsByResHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.text_item_layout,
                    null);
            holder = new AccsByResHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.text_label);
            convertView.setTag(holder);
        } else {
            holder = (AccsByResHolder) convertView.getTag();
        }
        // Every call rewrites the label, so a recycled row never shows a previous record's name.
        holder.nameView.setText(accounts.get(position).getRealName());

        return convertView;
    }
}
