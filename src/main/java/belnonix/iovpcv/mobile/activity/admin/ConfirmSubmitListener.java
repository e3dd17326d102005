/*
 * Dialog listener whose confirm action calls submitResult on the AdminCarUserInfoActivity only
 * while canSubmit is true; otherwise it shows a "submitting, please wait" toast, and cancel does
 * nothing.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.DialogListener;

import org.xutils.x;

/**
 * 确认提交监听器
 * 处理确认提交按钮点击事件，提交审批结果
 */
class ConfirmSubmitListener implements DialogListener {
    final AdminCarUserInfoActivity activity;

    ConfirmSubmitListener(AdminCarUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String content) {
        if (activity.canSubmit) {
            activity.submitResult();
        } else {
            Toast.makeText(x.app(), "提交中，请稍后！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(String content) {
    }
}
