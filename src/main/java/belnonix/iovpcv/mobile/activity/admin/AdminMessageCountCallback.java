/*
 * Shows or hides the red dot on AdminActivity's static bottomBar from the server's count of new
 * admin messages. The raw response is kept in the static lastCountResponse, so an unchanged reply
 * skips parsing. A code other than "0" leaves the badge unchanged, and request errors are ignored.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.activity.AdminActivity;
import belnonix.iovpcv.mobile.bean.MessageCountResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 管理员新消息数量
 */

class AdminMessageCountCallback implements Callback.CommonCallback<String> {
    final AdminMessageActivity activity;

    AdminMessageCountCallback(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // lastCountResponse holds the last raw response; an identical one returns before parsing,
        // leaving the badge as it is.
        if (AdminActivity.lastCountResponse != null && AdminActivity.lastCountResponse.equals(result))
            return;
        // The response is cached before parsing, so a reply with an error code is also remembered
        // and its repeats are skipped.
        AdminActivity.lastCountResponse = result;
        MessageCountResult messageCountResult = new Gson().fromJson(result, MessageCountResult.class);
        if (messageCountResult.getCode().equals("0")) {
            // Any positive count shows the dot, and zero or below hides it. For example, 3 shows
            // the dot and 0 hides it.
            if (messageCountResult.getData() > 0) {
                AdminActivity.bottomBar.setRedDotVisible(true);
            } else {
                AdminActivity.bottomBar.setRedDotVisible(false);
            }
        }
    }

    /**
     * On failure the badge and the cached response are left as they are.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {

    }
}
