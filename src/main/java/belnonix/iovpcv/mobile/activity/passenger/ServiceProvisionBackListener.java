/*
 * Finishes the service terms activity whenever onBack is called; no other work is done on back.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

/**
 * 服务条款界面返回事件监听
 */
class ServiceProvisionBackListener implements BackListener {
    final ServiceProvisionActivity activity;

    ServiceProvisionBackListener(ServiceProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
