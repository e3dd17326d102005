/*
 * Shows the approval record of a request, one row per approver, from
 * AdminDetialResult.Data.CheckPerson beans. Each row shows the approver's name, the decision time,
 * the opinion text (or 无 when there is none), a status icon and a divider that is hidden under the
 * last row. getView inflates admin_check_person_item once per row view and caches five views in an
 * AdminCheckPersonViewHolder tag. It rebinds all five on each call.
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
import belnonix.iovpcv.mobile.bean.AdminDetialResult;

import java.util.ArrayList;

/**
 * 审批记录列表适配器
 */
public class AdminCheckPersonAdapter extends BaseAdapter {
    Context context;
    ArrayList<AdminDetialResult.Data.CheckPerson> checkPersons;

    public AdminCheckPersonAdapter(Context context, ArrayList<AdminDetialResult.Data.CheckPerson> checkPersons) {
        this.context = context;
        this.checkPersons = checkPersons;
    }

    @Override
    public int getCount() {
        return checkPersons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the approver bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdminCheckPersonViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.admin_check_person_item, null);
            holder = new AdminCheckPersonViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.person_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.check_time_view);
            holder.opView = (TextView) convertView.findViewById(R.id.op_view);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (AdminCheckPersonViewHolder) convertView.getTag();
        }

        holder.nameView.setText(checkPersons.get(position).getName());
        // A null time clears the text, so a reused row does not keep another approver's time.
        if (checkPersons.get(position).getDtime() != null)
            holder.timeView.setText(DateUtil.formatTimestamp(checkPersons.get(position).getDtime()));
        else
            holder.timeView.setText("");
        // Null and empty opinions both show 无, so a reused row never keeps the previous approver's
        // text.
        if (checkPersons.get(position).getOp() != null && !checkPersons.get(position).getOp().equals("")) {
            holder.opView.setText(checkPersons.get(position).getOp());
        } else {
            holder.opView.setText("无");
        }
        // Status "0", "1" and "-1" select approve_wait, approve_ok and approve_fail. equals is
        // called on the status, so it must not be null.
        if (checkPersons.get(position).getStatus().equals("0")) {
            holder.statusIcon.setBackgroundResource(R.drawable.approve_wait);
        } else if (checkPersons.get(position).getStatus().equals("1")) {
            holder.statusIcon.setBackgroundResource(R.drawable.approve_ok);
        } else if (checkPersons.get(position).getStatus().equals("-1")) {
            holder.statusIcon.setBackgroundResource(R.drawable.approve_fail);
        }

        // Visibility is set in both branches because views are reused. With three approvers only
        // position 2 hides its divider, and a row recycled from that position gets the divider
        // back.
        if (position == checkPersons.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
