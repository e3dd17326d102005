/*
 * Lists safety alerts from AdminMessageResult.AdminMessage beans as admin_message_list_item rows.
 * Each row shows the alert time, a label made of the alert kind and the plate number, and an icon
 * chosen for that kind. getView inflates a row once and keeps its title, time and icon views in an
 * AdminMessageViewHolder tag. It rebinds them on every call.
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
import belnonix.iovpcv.mobile.bean.AdminMessageResult;

import java.util.ArrayList;

/**
 * 安全警报列表适配器
 */
public class AdminMessageAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference; the caller's list is read on each getCount and getView.
     */
    ArrayList<AdminMessageResult.AdminMessage> messages;

    public AdminMessageAdapter(Context context, ArrayList<AdminMessageResult.AdminMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the alert bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdminMessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.admin_message_list_item, null);
            holder = new AdminMessageViewHolder(this);
            // The R.id.title view serves as the type label, which holds the alert kind and the
            // plate number.
            holder.typeView = (TextView) convertView.findViewById(R.id.title);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.iconView = (ImageView) convertView.findViewById(R.id.type_icon);


            // The tag lets later calls for this row view skip the three findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (AdminMessageViewHolder) convertView.getTag();
        }

        // A null time clears the text, so a reused row does not keep another alert's time.
        if (messages.get(position).getTime() != null)
            holder.timeView.setText(DateUtil.formatTimestamp(messages.get(position).getTime()));
        else
            holder.timeView.setText("");

        // detailType is matched as a whole string from "0" to "13", so "1" and "10" take different
        // branches. equals is called on detailType, so it must not be null. For detailType "2" and
        // plate P, the label reads 逾期未归（P） and the icon is overveonone.
        if (messages.get(position).getDetailType().equals("0")) {
            // The plate number sits inside full-width parentheses, matching the Chinese label
            // before it.
            holder.typeView.setText("超速（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.overairone);
        } else if (messages.get(position).getDetailType().equals("1")) {
            holder.typeView.setText("超油耗（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.oilpullone);
        } else if (messages.get(position).getDetailType().equals("2")) {
            holder.typeView.setText("逾期未归（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.overveonone);
        } else if (messages.get(position).getDetailType().equals("3")) {
            holder.typeView.setText("违章（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.offrriculeone);
        } else if (messages.get(position).getDetailType().equals("4")) {
            holder.typeView.setText("异常外出（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.piceoutone);
        } else if (messages.get(position).getDetailType().equals("5")) {
            holder.typeView.setText("碰撞（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.henpenone);
        } else if (messages.get(position).getDetailType().equals("6")) {
            holder.typeView.setText("车故障（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.borkenone);
        } else if (messages.get(position).getDetailType().equals("7")) {
            holder.typeView.setText("车异常（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.piceaboone);
        } else if (messages.get(position).getDetailType().equals("8")) {
            holder.typeView.setText("保养（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.maintenanceone);
        } else if (messages.get(position).getDetailType().equals("9")) {
            holder.typeView.setText("保险（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.guialtone);
        } else if (messages.get(position).getDetailType().equals("10")) {
            holder.typeView.setText("路桥（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.rodameone);
        } else if (messages.get(position).getDetailType().equals("11")) {
            holder.typeView.setText("维修提醒（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.mainteone);
        } else if (messages.get(position).getDetailType().equals("12")) {
            // Codes 12 and 13 end the chain. The same numbers select the same icons in
            // MenuSwitchAdapter's settings rows.
            holder.typeView.setText("围栏告警（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.iaxisone);
        } else if (messages.get(position).getDetailType().equals("13")) {
            holder.typeView.setText("插入告警（" + messages.get(position).getPlateNumber() + "）");
            holder.iconView.setBackgroundResource(R.drawable.guialthree);
        }

        // Returns the view that was offered when there was one, so the list can keep recycling it.
        return convertView;
    }
}
