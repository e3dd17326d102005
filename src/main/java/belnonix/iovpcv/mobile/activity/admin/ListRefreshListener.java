/*
 * Pull-to-refresh listener for the trace list. Refresh clears trajectoryList and restarts at page
 * 1, while load-more advances pageNum; both then call requestTrace, whose callback appends the
 * returned rows.
 */
package belnonix.iovpcv.mobile.activity.admin;

/**
 * 下拉刷新和加载更多监听器
 * 处理轨迹列表的下拉刷新和上拉加载更多
 */
class ListRefreshListener extends com.andview.refreshview.XRefreshView.SimpleXRefreshListener {
    final AdminCarStatuActivity activity;

    ListRefreshListener(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.trajectoryList.clear();
        activity.pageNum = 1;
        activity.requestTrace();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        activity.pageNum++;
        activity.requestTrace();
    }
}
