/*
 * Handles one page of driver history and turns it into per-date groups for the activity's adapter.
 * onSuccess appends the page to detailList, rebuilds monthKeys, detailMap and monthList from the
 * whole of detailList, and notifies the adapter. An empty page shows the empty view only when
 * nothing has been loaded before. onFinished stops both the refresh and the load-more indicators.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.UseCarHistoryMonth;
import belnonix.iovpcv.mobile.bean.UseCarHistoryResult;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.x;

class HistoryRequestCallback implements Callback.CommonCallback<String> {

    final DriverHistoryActivity activity;

    HistoryRequestCallback(DriverHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Only a request error sets loading to true and shows the error view. An error thrown in
        // onSuccess just sets loading to false.
        if (!isOnCallback) {
            activity.loading = true;
            activity.showNetworkError();
        } else {
            activity.loading = false;
        }
    }

    @Override
    public void onFinished() {
        // xUtils calls this after success, error or cancel, so both indicators stop whatever the
        // outcome.
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
    }

    @Override
    public void onSuccess(String s) {
        Gson gson = new Gson();
        UseCarHistoryResult result = gson.fromJson(s, UseCarHistoryResult.class);
        String code = result.getCode();
        // Any code other than "0" shows the empty view, even when earlier pages are already
        // listed.
        if (!code.equals("0")) {
            activity.showEmpty();
        } else {
            if (result.getData() == null || result.getData().size() == 0) { // 分页无数据
                if (activity.detailList.size() == 0) { // 第一页就没有数据
                    activity.showEmpty();
                }
            } else {
                // The grouping is rebuilt from scratch each time, so the three containers are
                // cleared before the new page joins detailList.
                activity.loadingAnimation.stop();
                activity.emptyView.setVisibility(View.INVISIBLE);
                activity.refreshView.setVisibility(View.VISIBLE);
                activity.monthKeys.clear();
                activity.detailMap.clear();
                activity.monthList.clear();
                activity.detailList.addAll(result.getData());
                if (activity.detailList.size() > 0) {
                    // group the entries by date, keeping the order in which dates first appear
                    for (int i = 0; i < activity.detailList.size(); i++) {
                        if (!activity.detailMap.containsKey(activity.detailList.get(i).getDate())) {
                            ArrayList<UseCarHistoryResult.HistoryDetial> detialList = new ArrayList<UseCarHistoryResult.HistoryDetial>();
                            detialList.add(activity.detailList.get(i));
                            activity.monthKeys.add(activity.detailList.get(i).getDate());
                            activity.detailMap.put(activity.detailList.get(i).getDate(), detialList);
                        } else {
                            activity.detailMap.get(activity.detailList.get(i).getDate()).add(activity.detailList.get(i));
                        }

                    }
                    // One UseCarHistoryMonth is built per key, in monthKeys order; dates A, B, A
                    // give A with the first and third entries, then B with the second.
                    for (int i = 0; i < activity.monthKeys.size(); i++) {
                        UseCarHistoryMonth month = new UseCarHistoryMonth();
                        month.setDateName(activity.monthKeys.get(i));
                        month.setData(activity.detailMap.get(activity.monthKeys.get(i)));
                        activity.monthList.add(month);
                    }
                    // Reached only when the page held data, so an empty page leaves the adapter's
                    // current groups as they are.
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
