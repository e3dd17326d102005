/*
 * Binds AdminHomeResult.AdminAplist beans to admin_apply_item rows. Each row shows the apply date,
 * a title built from the applicant's name and organisation, and an icon for the kind of request.
 * getView inflates a row once and caches its three views in an AdminApplyViewHolder kept as the
 * view tag. It rebinds every field on each call, so reused rows show the current item.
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
import belnonix.iovpcv.mobile.bean.AdminHomeResult;

import java.util.ArrayList;

/**
 * 申请单列表适配器
 */
public class AdminApplyAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, so the rows reflect whatever the caller's list holds when the ListView
     * next asks for them.
     */
    ArrayList<AdminHomeResult.AdminAplist> applies;

    public AdminApplyAdapter(Context context, ArrayList<AdminHomeResult.AdminAplist> applies) {
        this.context = context;
        this.applies = applies;
    }

    @Override
    public int getCount() {
        return applies.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean; a caller that needs the bean must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdminApplyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.admin_apply_item, null);
            holder = new AdminApplyViewHolder(this);
            holder.dateView = (TextView) convertView.findViewById(R.id.date_view);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.apply_type_icon);

            convertView.setTag(holder);
        } else {
            holder = (AdminApplyViewHolder) convertView.getTag();
        }
        // A null date writes an empty string, so a reused row does not keep the previous item's
        // date.
        if (applies.get(position).getApplyDate() != null) {
            holder.dateView.setText(DateUtil.toSlashMonthDayTime(applies.get(position).getApplyDate()));
        }else {
            holder.dateView.setText("");
        }
        holder.titleView.setText(applies.get(position).getApplyId());
        // equals is called on getApplyType, so it must not be null. Apply type "1" with sub-type
        // "1" gives, for name A and organisation B, "A(B)的用车申请单". Any other sub-type, null
        // included, gives 补录, and any other apply type gives 派车.
        if (applies.get(position).getApplyType().equals("1")) {
            if (applies.get(position).getType() != null && applies.get(position).getType().equals("1")) {//用车申请
                holder.titleView.setText(applies.get(position).getRealName() + "(" + applies.get(position).getOrgName() + ")的用车申请单");
                holder.typeIcon.setBackgroundResource(R.drawable.employ);
            } else {//补录申请
                holder.titleView.setText(applies.get(position).getRealName() + "(" + applies.get(position).getOrgName() + ")的补录申请单");
                holder.typeIcon.setBackgroundResource(R.drawable.renwutubiao);
            }
        } else {//派车申请
            holder.titleView.setText(applies.get(position).getRealName() + "(" + applies.get(position).getOrgName() + ")的派车申请单");
            holder.typeIcon.setBackgroundResource(R.drawable.car);
        }

        return convertView;
    }
}
