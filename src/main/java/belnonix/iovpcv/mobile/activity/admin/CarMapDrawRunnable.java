/*
 * Runnable that redraws the car map by passing the activity's mapInfos list, as it is at run time,
 * to showMarkers.
 */
package belnonix.iovpcv.mobile.activity.admin;

class CarMapDrawRunnable implements Runnable {
    final AdminCarActivity activity;

    CarMapDrawRunnable(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showMarkers(activity.mapInfos);}
}
