/*
 * Pages the appointment list by tab: currentTab 0 uses allPage, allItems and loadAllPage, and any
 * other value uses pendingPage, pendingItems and loadPendingPage.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import com.andview.refreshview.XRefreshView;

class AppointmentRefreshListener extends XRefreshView.SimpleXRefreshListener {
	final AppointmentActivity activity;

	AppointmentRefreshListener(AppointmentActivity activity) {
		super();
		this.activity = activity;
	}

	// 加载下一页
	@Override
	public void onLoadMore(boolean isSilence) {
		if (activity.currentTab == 0) {
			// The page is raised before loading; the tab's load callback lowers it again when the
			// request fails, so that page is retried.
			activity.allPage++;
			activity.loadAllPage();
		} else {
			activity.pendingPage++;
			activity.loadPendingPage();
		}
	}

	// 清空数据并从第一页重新加载
	@Override
	public void onRefresh() {
		if (activity.currentTab == 0) {
			activity.allItems.clear();
			activity.allPage = 1;
			activity.loadAllPage();
		} else {

			activity.pendingItems.clear();
			activity.pendingPage = 1;
			activity.loadPendingPage();
		}
	}

}
