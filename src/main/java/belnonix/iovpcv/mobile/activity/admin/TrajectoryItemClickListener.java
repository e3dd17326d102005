/*
 * Opens AdminTrajectoryActivity for the tapped row, passing that trajectoryList entry as a
 * Serializable extra and the activity's carId under the CARID key.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 轨迹Item点击监听器
 * 处理轨迹列表项的点击事件，跳转到轨迹详情页面
 */
class TrajectoryItemClickListener implements AdapterView.OnItemClickListener {
    final AdminCarStatuActivity activity;

    TrajectoryItemClickListener(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes trajectoryList directly, and the cast throws ClassCastException if the
        // entry type does not implement Serializable.
        intent.putExtra("TrajectoryList", (Serializable) activity.trajectoryList.get(position));
        intent.putExtra("CARID", activity.carId);
        intent.setClass(activity, AdminTrajectoryActivity.class);
        activity.startActivity(intent);
    }
}
