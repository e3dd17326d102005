package belnonix.iovpcv.mobile.activity.admin;

import com.andview.refreshview.k;

/**
 * 车辆信息刷新事件
 */

class AdminMoreCarInfoRefreshHandler extends k {
    final AdminMoreCarInfoActivity activity;

    AdminMoreCarInfoRefreshHandler(AdminMoreCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.cars.clear();
        activity.pageNo = 1;
        activity.loadCars();
    }

    @Override
    public void a(boolean b) {
        activity.pageNo += 1;
        activity.loadCars();
    }
}
