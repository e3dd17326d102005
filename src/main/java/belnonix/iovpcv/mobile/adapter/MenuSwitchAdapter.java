/*
 * Shows notification settings as admin_setting_item rows, each with a title, a type icon and a
 * ToggleButton, and sends switch changes to the server. getView attaches a MenuSwitchListener for
 * the row's position before setting the toggle from the item's switchselect. On a change, the
 * listener stores the type and new status in this adapter's pending fields, opens the progress
 * dialog and calls updateNotifyStatus. That method posts the values with xUtils to
 * /notification/updatenotifybar and hands the reply to SwitchUpdateCallback.
 */
package belnonix.iovpcv.mobile.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.AdminMessageMenuItem;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 通知列表适配器
 */
public class MenuSwitchAdapter extends BaseAdapter {
    Context context;
    ArrayList<AdminMessageMenuItem> menuItems;
    private boolean loading = false;
    /**
     * Public, and replaced by MenuSwitchListener each time a request starts, so it holds only the
     * latest dialog.
     */
    public ProgressDialog progressDialog = null;
    /**
     * pendingType and pendingStatus are written by MenuSwitchListener just before
     * updateNotifyStatus reads them, as strings such as "3" and "1".
     */
    String pendingType;
    String pendingStatus;

    public MenuSwitchAdapter(Context context, ArrayList<AdminMessageMenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    /**
     * Reads the pending fields at call time, so they must be set first. The position is passed to
     * SwitchUpdateCallback along with the adapter.
     */
    final void updateNotifyStatus(int position) {
        // CommonUtil builds the request for this path; the type and status are then added as body
        // parameters of the POST.
        RequestParams params = CommonUtil.buildRequestParams(context, "/notification/updatenotifybar");
        params.addBodyParameter("type", pendingType);
        params.addBodyParameter("status", pendingStatus);
        x.http().post(params, new SwitchUpdateCallback(this, position));
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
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
        ImageView iconView;
        ToggleButton switchButton;
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.admin_setting_item, null);
        }
        titleView = (TextView) view.findViewById(R.id.setting_title);
        iconView = (ImageView) view.findViewById(R.id.type_icon);
        switchButton = (ToggleButton) view.findViewById(R.id.tb_open);

        titleView.setText(menuItems.get(position).getTitel());

        // The listener is attached before setChecked, replacing any listener left on a reused
        // view, so the state set below is judged against this row's item. The listener sends a
        // request only when the new state differs from switchselect, so restoring the stored state
        // sends nothing.
        switchButton.setOnCheckedChangeListener(new MenuSwitchListener(this, position));

        if (menuItems.get(position).getSwitchselect() == 1) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        // Types 0 to 13 use the same icons as the matching alert codes in AdminMessageAdapter, and
        // type 14 shares guialthree with 13.
        if (menuItems.get(position).getType() == 0) {
            iconView.setBackgroundResource(R.drawable.overairone);
        } else if (menuItems.get(position).getType() == 1) {
            iconView.setBackgroundResource(R.drawable.oilpullone);
        } else if (menuItems.get(position).getType() == 2) {
            iconView.setBackgroundResource(R.drawable.overveonone);
        } else if (menuItems.get(position).getType() == 3) {
            iconView.setBackgroundResource(R.drawable.offrriculeone);
        } else if (menuItems.get(position).getType() == 4) {
            iconView.setBackgroundResource(R.drawable.piceoutone);
        } else if (menuItems.get(position).getType() == 5) {
            iconView.setBackgroundResource(R.drawable.henpenone);
        } else if (menuItems.get(position).getType() == 6) {
            iconView.setBackgroundResource(R.drawable.borkenone);
        } else if (menuItems.get(position).getType() == 7) {
            iconView.setBackgroundResource(R.drawable.piceaboone);
        } else if (menuItems.get(position).getType() == 8) {
            iconView.setBackgroundResource(R.drawable.maintenanceone);
        } else if (menuItems.get(position).getType() == 9) {
            iconView.setBackgroundResource(R.drawable.guialtone);
        } else if (menuItems.get(position).getType() == 10) {
            iconView.setBackgroundResource(R.drawable.rodameone);
        } else if (menuItems.get(position).getType() == 11) {
            iconView.setBackgroundResource(R.drawable.mainteone);
        } else if (menuItems.get(position).getType() == 12) {
            iconView.setBackgroundResource(R.drawable.iaxisone);
        } else if (menuItems.get(position).getType() == 13) {
            iconView.setBackgroundResource(R.drawable.guialthree);
        } else if (menuItems.get(position).getType() == 14) {
            iconView.setBackgroundResource(R.drawable.guialthree);
        }


        return view;
    }


}
