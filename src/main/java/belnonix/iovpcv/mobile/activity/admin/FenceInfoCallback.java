/*
 * Fills the fence add screen from a fence detail response. The JSON is parsed into an
 * AdminFenceInfoResult. On code "0" with data, the whole result is kept in the activity's
 * fenceInfo, the warning rule view is set from the use type, and the effective time is shown as
 * start and end joined by a dash. A non-"0" code shows the server message. Request failures only
 * show a network toast.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminFenceInfoResult;

import org.xutils.common.Callback;
import org.xutils.x;

class FenceInfoCallback implements Callback.CommonCallback<String> {

    final AdminMoreElectFenceAddActivity electFenceAddActivity;

    FenceInfoCallback(AdminMoreElectFenceAddActivity electFenceAddActivity) {
        this.electFenceAddActivity = electFenceAddActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.err_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        AdminFenceInfoResult fenceInfoResult = new Gson().fromJson(result, AdminFenceInfoResult.class);
        if (!fenceInfoResult.getCode().equals("0")) {
            Toast.makeText(electFenceAddActivity, fenceInfoResult.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            if (fenceInfoResult.getData() != null) {
                electFenceAddActivity.fenceInfo = fenceInfoResult;
                // Use type "1" shows the drive-in rule; any other value, including an unexpected
                // one, is shown as "禁止驶出".
                if (fenceInfoResult.getData().getUseType().equals("1")) {
                    electFenceAddActivity.warningRuleView.setText("禁止驶入");
                } else {
                    electFenceAddActivity.warningRuleView.setText("禁止驶出");
                }
                // Example: start "08:00" and end "18:00" give "08:00-18:00"; the strings are used
                // as returned, without formatting.
                electFenceAddActivity.effectiveTimeView.setText(fenceInfoResult.getData().getEffectiveStarttime() + "-" + fenceInfoResult.getData().getEffectiveEndtime());
                // timeView is emptied each time the details are loaded.
                electFenceAddActivity.timeView.setText("");
            }
        }

    }
}
