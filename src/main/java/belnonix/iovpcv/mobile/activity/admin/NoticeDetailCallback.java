/*
 * Fills the notice detail screen from a detail response. The JSON is parsed into a
 * MoreNoticeDetailResult. On code "0", the title, the creator name with the formatted creation
 * time, and the content are written to the three text views. A non-"0" code shows the server
 * message, and a request failure shows a network toast.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.MoreNoticeDetailResult;
import belnonix.iovpcv.mobile.api.DateUtil;

import org.xutils.common.Callback;
import org.xutils.x;

class NoticeDetailCallback implements Callback.CommonCallback<String> {

    final AdminMoreNoticeDetailActivity noticeDetailActivity;

    NoticeDetailCallback(AdminMoreNoticeDetailActivity noticeDetailActivity) {
        this.noticeDetailActivity = noticeDetailActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            Toast.makeText(x.app(), "网络异常，请检车您的网络设置！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        MoreNoticeDetailResult noticeDetailResult = new Gson().fromJson(result, MoreNoticeDetailResult.class);
        if (!noticeDetailResult.getCode().equals("0")) {
            Toast.makeText(noticeDetailActivity, noticeDetailResult.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // A "0" response is expected to carry data, since getData() is used here without a
            // null check.
            noticeDetailActivity.titleView.setText(noticeDetailResult.getData().getTitle());
            // The name and the time are separated by six spaces; DateUtil.formatTimestamp turns
            // the creation timestamp into display text.
            noticeDetailActivity.timeView.setText(noticeDetailResult.getData().getCreateManName() + "      " + DateUtil.formatTimestamp(noticeDetailResult.getData().getCreateDatetime()));
            noticeDetailActivity.contentView.setText(noticeDetailResult.getData().getContent());
        }
    }
}
