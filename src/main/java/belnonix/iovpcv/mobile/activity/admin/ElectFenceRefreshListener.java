package belnonix.iovpcv.mobile.activity.admin;

import com.andview.refreshview.k;

class ElectFenceRefreshListener extends k {
    final AdminMoreElectFenceActivity electFenceActivity;

    ElectFenceRefreshListener(AdminMoreElectFenceActivity electFenceActivity) {
        this.electFenceActivity = electFenceActivity;
    }

    @Override
    public void a() {
        // The list is cleared before resetting to page 1, so the reloaded first page replaces the
        // list instead of being appended to it.
        electFenceActivity.fences.clear();
        electFenceActivity.pageNo = 1;
        electFenceActivity.loadFences();
    }

    @Override
    public void a(boolean moveToBottom) {
        // Later pages are appended to fences by ElectFenceListCallback.
        electFenceActivity.pageNo += 1;
        electFenceActivity.loadFences();
    }
}
