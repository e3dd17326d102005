/*
 * Renders AdminMessageMenuItem entries as admin_menu_item rows with a title, an arrow and a
 * new-message badge. getView reuses the row view when one is offered but looks its three children
 * up again on every call, with no holder.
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
import belnonix.iovpcv.mobile.bean.AdminMessageMenuItem;

import java.util.ArrayList;

/**
 * 消息菜单列表适配器
 */
public class AdminMenuItemAdapter extends BaseAdapter {
    Context context;
    ArrayList<AdminMessageMenuItem> menuItems;

    public AdminMenuItemAdapter(Context context, ArrayList<AdminMessageMenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the menu item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView titleView;
        ImageView arrowView;
        ImageView badgeView;
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.admin_menu_item, null);
        }
        // Looking the children up on every call costs a view-tree search per bind but needs no tag
        // on the view.
        titleView = (TextView) view.findViewById(R.id.title);
        arrowView = (ImageView) view.findViewById(R.id.arrow);
        badgeView = (ImageView) view.findViewById(R.id.badge);

        // The badge shows only for a non-empty value other than "0". Null, "" and "0" hide it,
        // while a value such as "3" shows it.
        if (menuItems.get(position).getNewMessage() == null || menuItems.get(position).getNewMessage().equals("") || menuItems.get(position).getNewMessage().equals("0")) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
        }

        // A selection flag of 1 hides the arrow; any other value, 0 included, shows it.
        if (menuItems.get(position).getSeleectflag() == 1) {
            arrowView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
        titleView.setText(menuItems.get(position).getTitel());
        return view;
    }
}
