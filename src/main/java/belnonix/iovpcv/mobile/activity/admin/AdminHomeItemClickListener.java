package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.AdapterView;

/**
 * 管理员首页列表点击事件
 */
class AdminHomeItemClickListener implements AdapterView.OnItemClickListener {
    final AdminHomeActivity activity;

    AdminHomeItemClickListener(AdminHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // AdminApplyDetailCallback later reads these three fields from the activity, so they are
        // set before checkCancelApply runs.
        activity.applyId = activity.applyList.get(position).getApplyId();
        activity.selectedType = activity.applyList.get(position).getApplyType();
        activity.selectedStatus = activity.applyList.get(position).getType();
        activity.checkCancelApply();
    }
}
