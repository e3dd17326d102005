/*
 * Receives text changes for DriverHomeActivity, and onInputChanged has an empty body, so a change
 * has no effect.
 */
package belnonix.iovpcv.mobile.activity.driver;

import belnonix.iovpcv.mobile.widget.TextInputListener;

class InputChangeListener implements TextInputListener {

    final DriverHomeActivity activity;

    InputChangeListener(DriverHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputChanged(String text) {
    }

}
