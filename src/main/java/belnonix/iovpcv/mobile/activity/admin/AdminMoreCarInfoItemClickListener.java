/*
 * Opens AdminMoreCarInfoDetailActivity for the tapped vehicle. It passes the vehicle id as
 * VehicleId and the plate number as TitleName, for the detail screen to use.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 管理员车辆列表点击事件
 */

class AdminMoreCarInfoItemClickListener implements AdapterView.OnItemClickListener {
    final AdminMoreCarInfoActivity activity;

    AdminMoreCarInfoItemClickListener(AdminMoreCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes cars directly, so the adapter must list vehicles in the same order as
        // that list.
        intent.putExtra("VehicleId", activity.cars.get(position).getVehicleId());
        intent.putExtra("TitleName", activity.cars.get(position).getPlateNumber());
        intent.setClass(activity, AdminMoreCarInfoDetailActivity.class);
        activity.startActivity(intent);
    }
}
