/*
 * Opens the detail screen for a tapped notice. Type "1" notices depend on selectedIndex: 0 opens
 * AppointemntDetailActivity and any other value opens DriverTaskActivity, both with MID and
 * MESSAGETYPE 1. Every other type opens PassageMessageDetailActivity.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belnonix.iovpcv.mobile.activity.driver.DriverTaskActivity;
import belnonix.iovpcv.mobile.activity.passenger.AppointemntDetailActivity;
import belnonix.iovpcv.mobile.activity.passenger.PassageMessageDetailActivity;

/**
 * 管理员消息列表点击事件
 */
class AdminMessageItemClickListener implements AdapterView.OnItemClickListener {
    final AdminMessageActivity activity;

    AdminMessageItemClickListener(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes messages directly, so the adapter's rows must follow that list's order.
        if (activity.messages.get(position).getType().equals("1")) {
            if (activity.selectedIndex == 0) {
                Intent intent = new Intent();
                // The same detail id goes under TASKID here and under APPLYID in the other branch,
                // so each target reads its own key.
                intent.putExtra("TASKID", activity.messages.get(position).getDetailid());
                intent.putExtra("MID", activity.messages.get(position).getId());
                intent.putExtra("MESSAGETYPE", 1);
                intent.setClass(activity, AppointemntDetailActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("APPLYID", activity.messages.get(position).getDetailid());
                intent.putExtra("MID", activity.messages.get(position).getId());
                intent.putExtra("MESSAGETYPE", 1);
                intent.setClass(activity, DriverTaskActivity.class);
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            // This branch uses lowercase keys: infoId for the detail id and id for the message id,
            // with no MESSAGETYPE.
            intent.putExtra("infoId", activity.messages.get(position).getDetailid());
            intent.putExtra("id", activity.messages.get(position).getId());
            intent.setClass(activity, PassageMessageDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
