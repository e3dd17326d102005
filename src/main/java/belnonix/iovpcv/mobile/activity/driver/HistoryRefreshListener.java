/*
 * Drives paging of the history list. A pull to refresh clears detailList and goes back to page 1,
 * a load-more moves to the next page, and both then call loadHistory.
 */
package belnonix.iovpcv.mobile.activity.driver;

import com.andview.refreshview.XRefreshView;

class HistoryRefreshListener extends XRefreshView.SimpleXRefreshListener {

    final DriverHistoryActivity activity;

    HistoryRefreshListener(DriverHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Clearing first matters because HistoryRequestCallback appends each page to detailList.
        activity.detailList.clear();
        activity.pageNo = 1;
        activity.loadHistory();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        activity.pageNo++;
        activity.loadHistory();
    }
}
