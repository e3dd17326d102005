/*
 * Closes the DriverHistoryDetailActivity it was given whenever onBack is called, with no other
 * work.
 */
package belnonix.iovpcv.mobile.activity.driver;

import belnonix.iovpcv.mobile.widget.BackListener;

class DetailBackListener implements BackListener{

    final DriverHistoryDetailActivity activity;

    DetailBackListener(DriverHistoryDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBack() {
        activity.finish();
    }
}
