/*
 * Logs the driver out through CommonUtil when the dialog opened by MessageCountCallback is
 * confirmed, and it ignores the result string.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.OnDialogConfirmListener;

class ReloginCallback implements OnDialogConfirmListener {
    final MessageCountCallback callback;

    ReloginCallback(MessageCountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm(String result) {
        CommonUtil.logout(callback.driverActivity);
    }
}
