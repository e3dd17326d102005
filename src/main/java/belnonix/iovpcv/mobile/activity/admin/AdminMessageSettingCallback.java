/*
 * Loads the message categories for the settings screen into AdminMessageSettingActivity.messages,
 * then calls refreshMenuItems. A non-empty response replaces the list. An empty or missing one
 * keeps the previous entries but still refreshes the menu. A code other than "0" only shows the
 * server's message.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminLeftMessageResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 加载菜单回调
 */

class AdminMessageSettingCallback implements Callback.CommonCallback<String> {
    final AdminMessageSettingActivity activity;

    AdminMessageSettingCallback(AdminMessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        AdminLeftMessageResult messageResult = new Gson().fromJson(result, AdminLeftMessageResult.class);
        if (!messageResult.getCode().equals("0"))
            Toast.makeText(activity, messageResult.getMessage(), Toast.LENGTH_SHORT).show();
        else {
            if (messageResult.getData() != null && messageResult.getData().size() != 0) {
                activity.messages.clear();
                // Items are added one by one after the clear, so a second load replaces the
                // entries instead of adding to them.
                for (int i = 0; i < messageResult.getData().size(); i++) {
                    activity.messages.add(messageResult.getData().get(i));
                }
                activity.refreshMenuItems();
            } else {
                activity.refreshMenuItems();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only request failures show the toast; errors from this callback's code do not.
        if (!isOnCallback)
            Toast.makeText(x.app(), x.app().getString(R.string.operation_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {

    }
}
