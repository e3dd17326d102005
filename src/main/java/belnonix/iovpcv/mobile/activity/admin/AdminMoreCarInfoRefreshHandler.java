/*
 * Maps gestures on the vehicle list to paging. Refresh clears cars and sets pageNo to 1. Load-more
 * moves pageNo forward by one. Both then call loadCars.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.andview.refreshview.XRefreshView;

/**
 * 车辆信息刷新事件
 */

class AdminMoreCarInfoRefreshHandler extends XRefreshView.SimpleXRefreshListener {
    final AdminMoreCarInfoActivity activity;

    AdminMoreCarInfoRefreshHandler(AdminMoreCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.cars.clear();
        activity.pageNo = 1;
        activity.loadCars();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        activity.pageNo += 1;
        activity.loadCars();
    }
}
