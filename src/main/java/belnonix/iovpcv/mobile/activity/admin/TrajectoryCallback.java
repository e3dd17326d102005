/*
 * Parses one page of trajectory rows, appends it to the activity's trajectoryList and refreshes
 * the adapter, or shows the no-data or error state.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.TrajectoryResult;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * 轨迹网络请求回调
 * 处理轨迹列表数据的加载和展示
 */
class TrajectoryCallback implements CommonCallback<String> {
    final AdminCarStatuActivity activity;

    TrajectoryCallback(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson g = new Gson();
        TrajectoryResult mresult = g.fromJson(result, TrajectoryResult.class);
        if (mresult.getCode().equals("0")) {
            // An empty page shows no data only when the list holds nothing yet, so an empty
            // load-more page keeps the rows already shown.
            if (mresult.getData() == null || mresult.getData().size() == 0) {
                if (activity.trajectoryList.size() == 0) {
                    activity.showNoData();
                }
            } else {
                activity.refreshView.setVisibility(View.VISIBLE);
                activity.loadingView.setVisibility(View.GONE);
                activity.trajectoryList.addAll(mresult.getData());
                activity.trajectoryAdapter.notifyDataSetChanged();
            }
        } else {
            // A code other than "0" shows no data, whatever the list already holds.
            activity.showNoData();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            activity.showNetworkError();
        }
    }

    @Override
    public void onFinished() {
        // Both indicators are stopped on every finish, whether the request came from a refresh or
        // a load-more.
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
    }
}
