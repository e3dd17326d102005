/*
 * Shows PassengerMessageResult.Message entries in message_item_layout rows with a title, a time, a
 * type icon and an unread marker. Row views are found once into a MessageHolder saved as the row's
 * tag. Each call picks the icon from the message's type and itype, and the marker from isRead.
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
import belnonix.iovpcv.mobile.bean.PassengerMessageResult;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
    private ArrayList<PassengerMessageResult.Message> messages;
    private Context context;
    private int mode;

    public MessageAdapter(Context context, ArrayList<PassengerMessageResult.Message> messages, int mode) {
        this.context = context;
        this.messages = messages;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Message at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item_layout,
                    null);
            holder = new MessageHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.message_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.message_time);
            holder.iconView = (ImageView) convertView.findViewById(R.id.message_icon);
            holder.unreadView = (ImageView) convertView.findViewById(R.id.message_unread);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }

        holder.titleView.setText(messages.get(position).getTitle());
        // dtime is displayed as given, without formatting.
        holder.timeView.setText(messages.get(position).getDtime());

        // Type "1" shows the driver icon for every mode value, and getType() must not be null. For
        // other types, itype "2" shows the car icon, any other itype the order icon, and a null
        // itype the system icon.
        if (messages.get(position).getType().equals("1")) {
            if (mode == 0) {
                holder.iconView.setBackgroundResource(R.drawable.message_driver_icon);
            } else {
                holder.iconView.setBackgroundResource(R.drawable.message_driver_icon);
            }
        } else {
            if (messages.get(position).getItype() != null) {
                if (messages.get(position).getItype().equals("2")) {
                    holder.iconView.setBackgroundResource(R.drawable.message_car_icon);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.message_order_icon);
                }
            } else {
                holder.iconView.setBackgroundResource(R.drawable.message_sys_icon);
            }
        }

        // isRead "0" shows the unread marker and other values hide it; a null isRead leaves the
        // marker's visibility unchanged.
        if (messages.get(position).getIsRead() != null) {
            if (messages.get(position).getIsRead().equals("0")) {
                holder.unreadView.setVisibility(View.VISIBLE);
            } else {
                holder.unreadView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
