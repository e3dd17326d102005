/*
 * Handles the reply to AdminCarUserInfoActivity's approval submit. Gson parses the JSON reply into
 * RegiestResult and the server message is toasted. onFinished then reopens submitting through the
 * activity's canSubmit flag.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * 审批提交请求回调
 * 处理审批结果提交的返回，成功后关闭页面
 */
class ApprovalSubmitCallback implements CommonCallback<String> {
    final AdminCarUserInfoActivity activity;

    ApprovalSubmitCallback(AdminCarUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson g = new Gson();
        RegiestResult mresult = g.fromJson(result, RegiestResult.class);
        // The server message is shown in both branches; only code "0" closes the page.
        if (mresult.getCode().equals("0")) {
            Toast.makeText(activity, mresult.getMessage(), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, mresult.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        // Cancellation only toasts a fixed text, using the application context, and the page stays
        // open.
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // isOnCallback is true when the error was thrown inside one of this callback's own
        // methods. Those errors skip the network toast.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
        // Set back to true after success, error or cancel, so another submit is possible once this
        // request ends.
        activity.canSubmit = true;
    }
}
