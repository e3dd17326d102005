package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.DialogListener;

import org.xutils.x;

/**
 * 确认提交对话框监听器
 * 处理确认提交对话框的点击事件，提交审批结果
 */
class SubmitClickListener implements DialogListener {
    final AdminCarUserInfoActivity activity;

    SubmitClickListener(AdminCarUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String content) {
        // While canSubmit is false, only a toast is shown. ApprovalSubmitCallback.onFinished sets it to
        // true.
        if (activity.canSubmit) {
            activity.submitResult();
        } else {
            Toast.makeText(x.app(), "提交中，请稍后！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancelling does nothing.
     */
    @Override
    public void onCancel(String content) {
    }
}
