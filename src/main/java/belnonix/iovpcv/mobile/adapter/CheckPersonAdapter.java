/*
 * Lists UseCarDetialResult.HistoryDetial.CheckPerson entries in checkperson_item_layout rows
 * showing a name, a time, an op text, a status image and a divider. Views are looked up once per
 * inflated row into a CheckPersonHolder kept as the row's tag. Each getView call rewrites the
 * name, time, op, status image and divider visibility from the entry at that position.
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
import belnonix.iovpcv.mobile.bean.UseCarDetialResult;

import java.util.ArrayList;

public class CheckPersonAdapter extends BaseAdapter {

    private ArrayList<UseCarDetialResult.HistoryDetial.CheckPerson> checkPersons;
    private Context context;

    public CheckPersonAdapter(Context context, ArrayList<UseCarDetialResult.HistoryDetial.CheckPerson> checkPersons, String bookingId) {
        this.context = context;
        this.checkPersons = checkPersons;
    }

    @Override
    public int getCount() {
        return checkPersons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the CheckPerson at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckPersonHolder holder = null;
        // A new row is inflated and its five views found only when convertView is null; otherwise
        // the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.checkperson_item_layout,
                    null);
            holder = new CheckPersonHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.checkperson_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.checkperson_time);
            holder.opView = (TextView) convertView.findViewById(R.id.checkperson_op);
            holder.statusView = (ImageView) convertView.findViewById(R.id.checkperson_status);
            holder.dividerView = convertView.findViewById(R.id.checkperson_divider);
            convertView.setTag(holder);
        } else {
            holder = (CheckPersonHolder) convertView.getTag();
        }

        holder.nameView.setText(checkPersons.get(position).getName());
        // A null dtime clears the time, so a reused row does not keep another person's time.
        if (checkPersons.get(position).getDtime() != null) {
            holder.timeView.setText(DateUtil.formatTimestamp(checkPersons.get(position).getDtime()));
        } else {
            holder.timeView.setText("");
        }
        // A null or empty op is displayed as the placeholder "无".
        if (checkPersons.get(position).getOp() != null && !checkPersons.get(position).getOp().equals("")) {
            holder.opView.setText(checkPersons.get(position).getOp());
        } else {
            holder.opView.setText("无");
        }

        // Status "-1" maps to the unchecked image, "0" to reject and "1" to pass; any other value,
        // and a null status, also show pass.
        if (checkPersons.get(position).getStatus() != null) {
            if (checkPersons.get(position).getStatus().equals("-1")) {
                holder.statusView.setBackgroundResource(R.drawable.status_uncheck);
            } else if (checkPersons.get(position).getStatus().equals("0")) {
                holder.statusView.setBackgroundResource(R.drawable.status_reject);
            } else if (checkPersons.get(position).getStatus().equals("1")) {
                holder.statusView.setBackgroundResource(R.drawable.status_pass);
            } else {
                holder.statusView.setBackgroundResource(R.drawable.status_pass);
            }
        } else {
            holder.statusView.setBackgroundResource(R.drawable.status_pass);
        }
        // Only the final row hides its divider: with two entries, position 1 hides it and position
        // 0 shows it.
        if (position == checkPersons.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
