/*
 * Dialog listener whose confirm calls activity.endTask; cancel does nothing, and the string
 * argument is ignored in both.
 */
package belnonix.iovpcv.mobile.activity.driver;

import belnonix.iovpcv.mobile.widget.DialogListener;

class TaskEndListener implements DialogListener {

    final DriverHomeActivity activity;

    TaskEndListener(DriverHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String s) {
        activity.endTask();
    }

    @Override
    public void onCancel(String s) {

    }
}
