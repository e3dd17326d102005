/*
 * Pull-to-refresh listener for the history list that pages through records by setting
 * activity.pageNo and calling activity.loadHistory.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.andview.refreshview.XRefreshView;

class HistoryRefreshListener extends XRefreshView.SimpleXRefreshListener {
    final AdminPersonHistoryActivity activity;

    HistoryRefreshListener(AdminPersonHistoryActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新，从第一页重新加载
    @Override
    public void onRefresh() {
        activity.historyRecords.clear();
        // The adapter is notified right after clearing so the list stops showing rows that are no
        // longer in historyRecords.
        activity.historyAdapter.notifyDataSetChanged();
        activity.pageNo = 1;
        activity.loadHistory();
    }

    // 加载下一页
    @Override
    public void onLoadMore(boolean isSilence) {
        ++activity.pageNo;
        activity.loadHistory();
    }
}
