/*
 * Shows the AdminUseCarResult.DATA.CheckInfo entries as checkperson_item_layout rows, each with a
 * name, a formatted time, an op text and a pass or reject status image. getView inflates a row and
 * fills a CheckInfoHolder only when no recycled view is given, and stores the holder as the view's
 * tag for reuse.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.bean.AdminUseCarResult;

import java.util.ArrayList;

public class CheckInfoAdapter extends BaseAdapter {

    private ArrayList<AdminUseCarResult.DATA.CheckInfo> checkInfos;
    private Context context;

    public CheckInfoAdapter(Context context, ArrayList<AdminUseCarResult.DATA.CheckInfo> checkInfos) {
        this.context = context;
        this.checkInfos = checkInfos;
    }

    @Override
    public int getCount() {
        return checkInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the CheckInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckInfoHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.checkperson_item_layout,
                    null);
            holder = new CheckInfoHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.checkperson_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.checkperson_time);
            holder.opView = (TextView) convertView.findViewById(R.id.checkperson_op);
            holder.statusView = (ImageView) convertView.findViewById(R.id.checkperson_status);
            holder.dividerView = convertView.findViewById(R.id.checkperson_divider);
            convertView.setTag(holder);
        } else {
            holder = (CheckInfoHolder) convertView.getTag();
        }

        holder.nameView.setText(checkInfos.get(position).getName());
        // The time is formatted with DateUtil.formatTimestamp only when dtime is present; with a
        // null dtime the time text is not written on this call.
        if (checkInfos.get(position).getDtime() != null) {
            holder.timeView.setText(DateUtil.formatTimestamp(checkInfos.get(position).getDtime()));
        }
        // A null or empty op shows the placeholder "无" instead of a blank.
        if (checkInfos.get(position).getOp() != null && !checkInfos.get(position).getOp().equals("")) {
            holder.opView.setText(checkInfos.get(position).getOp());
        } else {
            holder.opView.setText("无");
        }
        // Status "0" picks the reject image and any other value picks the pass image; getStatus()
        // must not be null here.
        if (checkInfos.get(position).getStatus().equals("0")) {
            holder.statusView.setBackgroundResource(R.drawable.status_reject);
        } else {
            holder.statusView.setBackgroundResource(R.drawable.status_pass);
        }

        // Only the last row hides its divider: with four entries, position 3 hides it.
        if (position == checkInfos.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
