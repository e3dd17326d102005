/*
 * Closes the EnvironmentActivity it was given when the widget's back event fires, by calling
 * finish on it.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.BackListener;

class EnvironmentFinishListener implements BackListener {
    final EnvironmentActivity activity;

    EnvironmentFinishListener(EnvironmentActivity environmentActivity) {
        this.activity = environmentActivity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
