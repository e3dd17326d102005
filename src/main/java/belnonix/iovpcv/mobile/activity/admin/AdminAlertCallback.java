/*
 * Handles the response to an alert-list request for AdminMessageActivity. Gson parses the JSON,
 * and a code other than "0" only shows the server's message. Otherwise the page is merged into the
 * activity's adminMessages list, and leftMessageAdapter is told to redraw. alertPageNo decides
 * whether the page replaces the list or is appended to it; AdminAlertRefreshHandler and
 * AdminMenuItemClickListener set it. When the request ends, both pull indicators on
 * leftRefreshView are stopped.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminMessageResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 加载告警列表回调
 */

class AdminAlertCallback implements Callback.CommonCallback<String> {
    final AdminMessageActivity activity;

    AdminAlertCallback(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        AdminMessageResult messageResult = new Gson().fromJson(result, AdminMessageResult.class);
        if (!messageResult.getCode().equals("0"))
            Toast.makeText(activity, messageResult.getMessage(), Toast.LENGTH_SHORT).show();
        else {
            if (messageResult.getData() == null || messageResult.getData().size() == 0) {
                // An empty page shows the "no alerts" toast only when nothing is listed yet, tab 1
                // is current, the menu has items and this is page 1. An empty later page ends
                // load-more without a toast.
                if (activity.adminMessages.size() == 0 && activity.currentTab == 1 && activity.selectedMenuItems.size() > 0 && activity.alertPageNo == 1)
                    Toast.makeText(activity, "暂无相关告警消息", Toast.LENGTH_SHORT).show();
            } else {
                // Page 1 replaces the list; for example, pages 2 and 3 are appended after it in
                // order.
                if (activity.alertPageNo == 1)
                    activity.adminMessages.clear();
                activity.adminMessages.addAll(messageResult.getData());
                activity.leftMessageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only failures of the request itself show the toast. Errors raised from this callback's
        // own code (isOnCallback true) are silent.
        if (!isOnCallback)
            Toast.makeText(x.app(), x.app().getString(R.string.operation_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
        activity.leftRefreshView.stopRefresh();
        activity.leftRefreshView.stopLoadMore();
    }
}
