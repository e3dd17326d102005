/*
 * Handles the notice publish response for the preview screen. The JSON is parsed into a
 * RegiestResult. On code "0", it toasts success and finishes both the release screen, through its
 * static instance, and the preview, taking the user back past both. Every path except cancellation
 * sets canSubmit back to true, which reopens the guard in NoticePreviewSubmitListener.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback;
import org.xutils.x;

class NoticeSubmitCallback implements Callback.CommonCallback<String> {

    final AdminMoreNoticePreviewActivity noticePreviewActivity;

    NoticeSubmitCallback(AdminMoreNoticePreviewActivity noticePreviewActivity) {
        this.noticePreviewActivity = noticePreviewActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // canSubmit is reset before the network check, so another attempt is possible after any
        // error, including one raised inside these callbacks.
        noticePreviewActivity.canSubmit = true;
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.err_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        RegiestResult regiestResult = new Gson().fromJson(result, RegiestResult.class);
        if (!regiestResult.getCode().equals("0")) {
            Toast.makeText(noticePreviewActivity, regiestResult.getMessage(), Toast.LENGTH_SHORT).show();
            noticePreviewActivity.canSubmit = true;
        } else {
            Toast.makeText(noticePreviewActivity, "发布成功！", Toast.LENGTH_SHORT).show();
            AdminMoreNoticeReleaseActivity.instance.finish();
            noticePreviewActivity.finish();
            noticePreviewActivity.canSubmit = true;
        }
    }
}
