/*
 * Closes the DriverHistoryActivity it was given whenever onBack is called, with no other work.
 */
package belnonix.iovpcv.mobile.activity.driver;

import belnonix.iovpcv.mobile.widget.BackListener;

class HistoryBackListener implements BackListener{

    final DriverHistoryActivity activity;

    HistoryBackListener(DriverHistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBack() {
        activity.finish();
    }
}
