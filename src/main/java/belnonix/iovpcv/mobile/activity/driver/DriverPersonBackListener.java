/*
 * Closes DriverPersonActivity by calling finish on it when the title widget's back control reports
 * a press.
 */
package belnonix.iovpcv.mobile.activity.driver;

import belnonix.iovpcv.mobile.widget.BackListener;

class DriverPersonBackListener implements BackListener {

    final DriverPersonActivity activity;

    DriverPersonBackListener(DriverPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {

        activity.finish();
    }
}
