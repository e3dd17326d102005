/*
 * Appends a page of vehicles from the car query to AdminCarActivity.allCars and shows carListView
 * in place of the status view. A code other than "0" only shows the server's message. An empty
 * page shows the empty state only while no cars are listed, so an empty later page keeps the
 * current list.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.CarInfoResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 管理员查看车辆信息
 */

class AdminCarInfoCallback implements Callback.CommonCallback<String> {
    final AdminCarActivity activity;

    AdminCarInfoCallback(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        CarInfoResult carInfoResult = new Gson().fromJson(result, CarInfoResult.class);
        if (!carInfoResult.getCode().equals("0"))
            Toast.makeText(activity, carInfoResult.getMessage(), Toast.LENGTH_SHORT).show();
        else {
            if (carInfoResult.getData() == null || carInfoResult.getData().size() == 0) {
                if (activity.allCars.size() == 0) {
                    activity.showEmptyState("没有查询到相关车辆信息");
                }
            } else {
                activity.loadingAnimation.stop();
                activity.statusView.setVisibility(View.INVISIBLE);
                activity.carListView.setVisibility(View.VISIBLE);
                // Results are appended and never cleared here. A new query needs allCars emptied
                // beforehand, or the old vehicles stay above the new ones.
                activity.allCars.addAll(carInfoResult.getData());
                activity.carListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // canReload is true after a request failure, when the network error view is shown. It is
        // false when the error came from callback code.
        if (!isOnCallback) {
            activity.canReload = true;
            activity.showNetworkError();
        } else {
            activity.canReload = false;
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {

    }
}
