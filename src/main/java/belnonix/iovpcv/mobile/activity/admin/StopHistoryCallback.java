/*
 * Parses the stop-history response and either shows the stops on the map or switches the activity
 * to its no-data or network-error state.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.StopHistoryResult;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * 停落站点网络请求回调
 * 处理停落站点数据的加载和展示
 */
class StopHistoryCallback implements CommonCallback<String> {
    final AdminCarStatuActivity activity;

    StopHistoryCallback(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson g = new Gson();
        StopHistoryResult mresult = g.fromJson(result, StopHistoryResult.class);
        if (mresult.getCode().equals("0")) {
            // An empty or null list and any code other than "0" both lead to showNoData.
            if (mresult.getData() == null || mresult.getData().size() == 0) {
                activity.showNoData();
            } else {
                // When stops arrive, the loading view is hidden, the map is shown, and the list is
                // kept in stopList and handed to showStopMarkers.
                activity.loadingView.setVisibility(View.GONE);
                activity.mapView.setVisibility(View.VISIBLE);
                activity.stopList = mresult.getData();
                activity.showStopMarkers(mresult.getData());
            }
        } else {
            activity.showNoData();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Unlike the detail callbacks, a network failure here switches to the activity's error
        // view instead of showing a toast.
        if (!isOnCallback) {
            activity.showNetworkError();
        }
    }

    @Override
    public void onFinished() {

    }
}
