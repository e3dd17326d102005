/*
 * Appends one page of vehicle search results to AdminMoreCarInfoActivity.cars and shows
 * refreshView in place of the empty view. An empty page calls showEmpty only while no cars are
 * listed, so running out of pages on load-more keeps the list. canRetry is set by request
 * failures. When the request ends, both indicators are stopped.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.CarInfoResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 查询车辆回调
 */

class AdminMoreCarInfoCallback implements Callback.CommonCallback<String> {
    final AdminMoreCarInfoActivity activity;

    AdminMoreCarInfoCallback(AdminMoreCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        CarInfoResult carResult = new Gson().fromJson(result, CarInfoResult.class);
        if (!carResult.getCode().equals("0"))
            Toast.makeText(activity, carResult.getMessage(), Toast.LENGTH_SHORT).show();
        else {
            if (carResult.getData() == null || carResult.getData().size() == 0) {
                if (activity.cars.size() == 0) {
                    activity.showEmpty();
                }
            } else {
                activity.loadingAnimation.stop();
                activity.emptyView.setVisibility(View.INVISIBLE);
                activity.refreshView.setVisibility(View.VISIBLE);
                // Results are only appended. AdminMoreCarInfoRefreshHandler and
                // AdminMoreCarInfoSearchWatcher clear cars and set pageNo to 1 before a new query,
                // so page 1 starts from an empty list.
                activity.cars.addAll(carResult.getData());
                activity.carAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // canRetry is true only for request failures, which also show the network error view.
        if (!isOnCallback) {
            activity.canRetry = true;
            activity.showNetworkError();
        } else
            activity.canRetry = false;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
    }
}
