/*
 * Lists admin approval history in admin_history_list_item rows. Each row shows the applicant's
 * real name, a role icon and a result badge chosen by the record's type, plus a time from
 * DateUtil.formatTimestamp. No view holder is used, so the four child views are looked up on every
 * bind.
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
import belnonix.iovpcv.mobile.bean.AdminHistoryResult;

import java.util.ArrayList;

public class HistoryListAdapter extends BaseAdapter {

    Context context;
    ArrayList<AdminHistoryResult.AdminHistory> items;

    public HistoryListAdapter(Context context,
                              ArrayList<AdminHistoryResult.AdminHistory> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the history record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.admin_history_list_item, null);
        }

        TextView historyText=(TextView) convertView.findViewById(R.id.admin_history_item_text);
        TextView timeText=(TextView) convertView.findViewById(R.id.admin_history_time_text);
        ImageView badgeImage=(ImageView) convertView.findViewById(R.id.admin_history_badge);
        ImageView iconImage=(ImageView) convertView.findViewById(R.id.admin_history_icon);

        // type must be non-null, since equals is called on it. "1" shows a dispatch request (派车申请)
        // with the driver icon and the approved badge. "0", "-1" and "-2" show a car-use request
        // (用车申请) with the passenger icon and, in that order, the rejected, agreed or
        // auto-completed badge. Any other type leaves the text, icon and badge as the view last
        // had them.
        if(items.get(position).getType().equals("1"))
        {
            historyText.setText("派车申请："+items.get(position).getRealName());
            iconImage.setBackgroundResource(R.mipmap.driver_icon);
            badgeImage.setBackgroundResource(R.mipmap.approved_badge);

        }
        else if(items.get(position).getType().equals("0"))
        {
            historyText.setText("用车申请："+items.get(position).getRealName());
            iconImage.setBackgroundResource(R.mipmap.passenger_icon);
            badgeImage.setBackgroundResource(R.mipmap.rejected_badge);

        }
        else if(items.get(position).getType().equals("-1"))
        {
            historyText.setText("用车申请："+items.get(position).getRealName());
            iconImage.setBackgroundResource(R.mipmap.passenger_icon);
            badgeImage.setBackgroundResource(R.mipmap.agreed_badge);

        }
        else if(items.get(position).getType().equals("-2"))
        {
            historyText.setText("用车申请："+items.get(position).getRealName());
            iconImage.setBackgroundResource(R.mipmap.passenger_icon);
            badgeImage.setBackgroundResource(R.mipmap.auto_completed_badge);

        }
        // The time is set for every type, including unlisted ones.
        timeText.setText(DateUtil.formatTimestamp(items.get(position).getDatetime()));

        return convertView;
    }

}
