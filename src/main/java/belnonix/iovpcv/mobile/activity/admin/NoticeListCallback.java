/*
 * Handles one page of the notice list for AdminMoreNoticeActivity. A "0" code with data appends
 * the page to notices, hides the hint layout and shows the refresh list. An empty page shows the
 * empty state only when no notices are held yet; otherwise nothing happens. A request failure sets
 * loadFailed and shows the network error. onFinished stops both refresh indicators after every
 * outcome.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.AdminPublciMessageResult;

import org.xutils.common.Callback;
import org.xutils.x;

class NoticeListCallback implements Callback.CommonCallback<String> {

    final AdminMoreNoticeActivity noticeActivity;

    NoticeListCallback(AdminMoreNoticeActivity noticeActivity) {
        this.noticeActivity = noticeActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            // loadFailed is set true only when the request itself failed; an exception thrown from
            // these callbacks resets it to false.
            noticeActivity.loadFailed = true;
            noticeActivity.showNetworkError();
        } else {
            noticeActivity.loadFailed = false;
        }
    }

    @Override
    public void onFinished() {
        noticeActivity.refreshView.stopRefresh();
        noticeActivity.refreshView.stopLoadMore();
    }

    @Override
    public void onSuccess(String result) {
        AdminPublciMessageResult noticeListResult = new Gson().fromJson(result, AdminPublciMessageResult.class);
        if (!noticeListResult.getCode().equals("0")) {
            Toast.makeText(noticeActivity, noticeListResult.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            if (noticeListResult.getData() != null && noticeListResult.getData().size() != 0) {
                noticeActivity.loadingAnimation.stop();
                noticeActivity.hintLayout.setVisibility(View.INVISIBLE);
                noticeActivity.refreshView.setVisibility(View.VISIBLE);
                // Pages accumulate, and NoticeRefreshListener clears notices before reloading page
                // 1.
                noticeActivity.notices.addAll(noticeListResult.getData());
                noticeActivity.noticeAdapter.notifyDataSetChanged();
            } else {
                // Example: an empty page 2 after 10 loaded notices leaves the list unchanged and
                // shows no message.
                if (noticeActivity.notices.size() == 0) {
                    noticeActivity.showEmpty();
                }
            }
        }
    }
}
