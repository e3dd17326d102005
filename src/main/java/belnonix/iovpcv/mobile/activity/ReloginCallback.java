package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.util.AppUtils;
import belnonix.iovpcv.mobile.widget.OnDialogConfirmListener;

class ReloginCallback implements OnDialogConfirmListener {
    final MessageCountCallback callback;

    ReloginCallback(MessageCountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDialogConfirm(String result) {
        AppUtils.logout(callback.driverActivity);
    }
}
