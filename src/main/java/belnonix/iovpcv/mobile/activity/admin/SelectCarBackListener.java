/*
 * Back-button listener for AdminSelectCarInfoActivity that only calls finish, setting no result
 * here.
 */
package belnonix.iovpcv.mobile.activity.admin;

import belnonix.iovpcv.mobile.widget.BackListener;

class SelectCarBackListener implements BackListener {
    final AdminSelectCarInfoActivity activity;

    SelectCarBackListener(AdminSelectCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
