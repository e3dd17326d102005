/*
 * Dialog listener whose confirm calls activity.startTask; cancel does nothing, and the string
 * argument is ignored in both.
 */
package belnonix.iovpcv.mobile.activity.driver;

import belnonix.iovpcv.mobile.widget.DialogListener;

class TaskStartListener implements DialogListener {

    final DriverHomeActivity activity;

    TaskStartListener(DriverHomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onConfirm(String s) {
        activity.startTask();
    }

    @Override
    public void onCancel(String s) {

    }
}
