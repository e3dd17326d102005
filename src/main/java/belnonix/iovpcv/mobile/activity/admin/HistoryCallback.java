/*
 * Handles one page of history records for AdminPersonHistoryActivity and appends it to
 * activity.historyRecords. HistoryRefreshListener clears that list on pull-to-refresh and advances
 * pageNo on load-more. Whatever the outcome, onFinished ends both the refresh and the load-more
 * spinners of refreshView.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.AdminHistoryResult;

import org.xutils.common.Callback;
import org.xutils.x;

class HistoryCallback implements Callback.CommonCallback<String> {
    final AdminPersonHistoryActivity activity;

    HistoryCallback(AdminPersonHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        AdminHistoryResult mr = gson.fromJson(result, AdminHistoryResult.class);
        if (mr.getCode().equals("0")) {//成功
            if (mr.getData() != null && mr.getData().size() != 0) {
                // Pages are appended, not replaced; HistoryRefreshListener.onRefresh clears the
                // list before the first page is requested again.
                activity.historyRecords.addAll(mr.getData());
                activity.loadingAnimation.stop();
                activity.reloadView.setVisibility(View.INVISIBLE);
                activity.refreshView.setVisibility(View.VISIBLE);
                activity.historyAdapter.notifyDataSetChanged();
            } else {
                // An empty page after earlier pages just means no more records, so the empty view
                // appears only when nothing has been loaded at all.
                if (activity.historyRecords.size() == 0)
                    activity.showEmpty();
            }
        } else {
            activity.loadingAnimation.stop();
            activity.showEmpty();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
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
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
    }
}
