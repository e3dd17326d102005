/*
 * Appends a page of notices to AdminMessageActivity.messages and switches the screen to the
 * message list. A code other than "0" only shows the server's message. An empty page shows the "no
 * new messages" text only when no notices are listed yet; an empty later page leaves the list as
 * it is. Request failures set needRetry and show the network error. After any outcome, both
 * indicators on messageRefreshView are stopped.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.PassengerMessageResult;

import org.xutils.common.Callback;

/**
 * 加载消息列表回调
 */

class AdminMessageCallback implements Callback.CommonCallback<String> {
    final AdminMessageActivity activity;

    AdminMessageCallback(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        PassengerMessageResult noticeResult = new Gson().fromJson(result, PassengerMessageResult.class);
        if (!noticeResult.getCode().equals("0"))
            Toast.makeText(activity, noticeResult.getMessage(), Toast.LENGTH_SHORT).show();
        else {
            if (noticeResult.getData() == null || noticeResult.getData().size() == 0) {
                if (activity.messages.size() == 0) {
                    activity.showMessage("您没有收到新的消息");
                }
            } else {
                activity.messages.addAll(noticeResult.getData());
                if (activity.messages.size() == 0) {
                    activity.showMessage("您没有收到新的消息");
                } else {
                    // These visibilities are the reverse of AdminLeftMessageCallback: the empty
                    // panel and left panel are hidden, and the list and its refresh view are
                    // shown.
                    activity.emptyPanel.setVisibility(View.INVISIBLE);
                    activity.leftPanel.setVisibility(View.GONE);
                    activity.messageListView.setVisibility(View.VISIBLE);
                    activity.messageRefreshView.setVisibility(View.VISIBLE);
                    activity.loadingAnimation.stop();
                    activity.messageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            activity.needRetry = true;
            activity.showNetworkError();
        } else
            activity.needRetry = false;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
        // onFinished follows success, error and cancellation alike, so neither indicator is left
        // spinning.
        activity.messageRefreshView.stopRefresh();
        activity.messageRefreshView.stopLoadMore();
    }
}
