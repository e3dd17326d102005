/*
 * Opens the detail screen for a tapped application once the server answers the check with code
 * "0"; any other code only shows the server's message. The destination and its extras come from
 * applyId, selectedType and selectedStatus. AdminHomeItemClickListener stores these on
 * AdminHomeActivity, so they describe the row tapped last.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 请求成功后打开申请单详情
 */

class AdminApplyDetailCallback implements Callback.CommonCallback<String> {
    final AdminHomeActivity activity;

    AdminApplyDetailCallback(AdminHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        RegiestResult registResult = new Gson().fromJson(result, RegiestResult.class);
        if (!registResult.getCode().equals("0")) {
            Toast.makeText(activity, registResult.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("APPLYID", activity.applyId);
            // Type "2" opens AdminCarSendInfoActivity. Any other type opens
            // AdminCarUserInfoActivity, which receives an APPLYTYPE extra only when the status is
            // "2". Both receive APPLYID.
            if (activity.selectedType.equals("2")) {
                intent.setClass(activity, AdminCarSendInfoActivity.class);
            } else {
                if (activity.selectedStatus.equals("2"))
                    intent.putExtra("APPLYTYPE", activity.selectedStatus);
                intent.setClass(activity, AdminCarUserInfoActivity.class);
            }
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Errors from this callback's own code (isOnCallback true) show no toast.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.operation_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
