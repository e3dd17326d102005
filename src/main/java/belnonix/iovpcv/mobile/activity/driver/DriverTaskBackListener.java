/*
 * Closes DriverTaskActivity by calling finish on it when the title widget's back control reports a
 * press.
 */
package belnonix.iovpcv.mobile.activity.driver;

import belnonix.iovpcv.mobile.widget.BackListener;

class DriverTaskBackListener implements BackListener {

    final DriverTaskActivity activity;

    DriverTaskBackListener(DriverTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {

        activity.finish();
    }
}
