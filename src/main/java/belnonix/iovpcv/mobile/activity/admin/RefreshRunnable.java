/*
 * Runnable that calls requestGpsTrace only if autoRefreshEnabled is still true when it runs, so a
 * run already queued does nothing after refresh is turned off.
 */
package belnonix.iovpcv.mobile.activity.admin;

/**
 * 刷新任务
 * 请求车辆轨迹数据，仅在自动刷新启用时执行
 */
class RefreshRunnable implements Runnable {
    final AdminCarStatuActivity activity;

    RefreshRunnable(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.autoRefreshEnabled) {
            activity.requestGpsTrace();
        }
    }
}
