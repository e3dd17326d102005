/*
 * Pages the car use history list by tab: currentTab 0 uses firstTabPage, firstTabDetails and
 * loadFirstTab, and any other value uses the second-tab fields.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import com.andview.refreshview.XRefreshView;

class HistoryUseCarRefreshListener extends XRefreshView.SimpleXRefreshListener {
	final HistoryUseCarActivity activity;

	HistoryUseCarRefreshListener(HistoryUseCarActivity activity) {
		super();
		this.activity = activity;
	}

	// 加载下一页
	@Override
	public void onLoadMore(boolean isSilence) {
		if (activity.currentTab == 0) {
			// The page is raised before loading; the tab's load callback lowers it again when the
			// request fails, so the next pull retries that page.
			activity.firstTabPage++;
			activity.loadFirstTab();
		} else {
			activity.secondTabPage++;
			activity.loadSecondTab();
		}
	}

	@Override
	public void onRefresh() {
		if (activity.currentTab == 0) {
			// 清空原有的数据
			activity.firstTabDetails.clear();
			activity.firstTabPage = 1;
			activity.loadFirstTab();
		} else {
			activity.secondTabDetails.clear();
			activity.secondTabPage = 1;
			activity.loadSecondTab();
		}
	}

}
