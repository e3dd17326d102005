/*
 * Lists public messages or notices in public_message_item rows, reused through a
 * PublicMessageViewHolder tag. listType picks the timestamp shown, formatted by
 * DateUtil.formatShortTime: the send time when it is 0 and the create time otherwise. infoType
 * picks the icon.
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
import belnonix.iovpcv.mobile.bean.AdminPublciMessageResult;

import java.util.ArrayList;

public class PublicMessageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AdminPublciMessageResult.PublicMessage> messages;
    private int listType;

    public PublicMessageAdapter(Context context,
                                ArrayList<AdminPublciMessageResult.PublicMessage> messages, int listType) {
        this.context = context;
        this.messages = messages;
        this.listType = listType;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the message.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PublicMessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.public_message_item, null);
            holder = new PublicMessageViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.admin_history_item_text);
            holder.time = (TextView) convertView.findViewById(R.id.admin_history_time_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.admin_history_icon);
            holder.badge = (ImageView) convertView.findViewById(R.id.public_message_item_badge);
            convertView.setTag(holder);
        } else {
            holder = (PublicMessageViewHolder) convertView.getTag();
        }

        holder.title.setText(messages.get(position).getTitle());
        // The badge is hidden on every bind, so no row in this list shows it.
        holder.badge.setVisibility(View.GONE);

        if (listType == 0) {
            // A null timestamp leaves the time view's previous text in place instead of clearing
            // it.
            if (messages.get(position).getSendDatetime() != null) {
                holder.time.setText(DateUtil.formatShortTime(messages.get(position).getSendDatetime()));
            }
        } else {
            if (messages.get(position).getCreateDatetime() != null) {
                holder.time.setText(DateUtil.formatShortTime(messages.get(position).getCreateDatetime()));
            }
        }

        // infoType "2" gets the notice icon and any other non-null value gets the message icon;
        // null leaves the icon unchanged.
        if (messages.get(position).getInfoType() != null) {
            if (messages.get(position).getInfoType().equals("2")) {
                holder.icon.setBackgroundResource(R.mipmap.notice_icon);
            } else {
                holder.icon.setBackgroundResource(R.mipmap.message_icon);
            }
        }
        return convertView;
    }

}
