/*
 * Drives paging of the fence list. Pull-to-refresh clears fences and reloads page 1. Load-more
 * bumps pageNo and loads the next page, which ElectFenceListCallback appends.
 */
package belnonix.iovpcv.mobile.activity.admin;

import com.andview.refreshview.XRefreshView;

class ElectFenceRefreshListener extends XRefreshView.SimpleXRefreshListener {
    final AdminMoreElectFenceActivity electFenceActivity;

    ElectFenceRefreshListener(AdminMoreElectFenceActivity electFenceActivity) {
        this.electFenceActivity = electFenceActivity;
    }

    @Override
    public void onRefresh() {
        electFenceActivity.fences.clear();
        electFenceActivity.pageNo = 1;
        electFenceActivity.loadFences();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        electFenceActivity.pageNo += 1;
        electFenceActivity.loadFences();
    }
}
