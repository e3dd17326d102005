/*
 * Loads the alert categories for AdminMessageActivity's side menu into leftMessages, then rebuilds
 * the menu with buildMenu. Both outcomes clear leftMessages first, so categories from a previous
 * load disappear. Only a non-empty result also switches the screen to the left panel, hiding the
 * empty panel, the message list and its refresh view. Failures only show a toast.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminLeftMessageResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 告警消息列表回调
 */

class AdminLeftMessageCallback implements Callback.CommonCallback<String> {
    final AdminMessageActivity activity;

    AdminLeftMessageCallback(AdminMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        AdminLeftMessageResult leftMessageResult = new Gson().fromJson(result, AdminLeftMessageResult.class);
        if (!leftMessageResult.getCode().equals("0"))
            Toast.makeText(activity, leftMessageResult.getMessage(), Toast.LENGTH_SHORT).show();
        else {
            // With no categories, the panels stay as they are and the menu is rebuilt empty.
            if (leftMessageResult.getData() == null || leftMessageResult.getData().size() == 0) {
                activity.leftMessages.clear();
                activity.buildMenu();
            } else {
                activity.leftMessages.clear();
                activity.leftMessages.addAll(leftMessageResult.getData());
                // GONE removes these views from the layout while leftPanel shows.
                // AdminMessageCallback reverses these visibilities when notices load.
                activity.emptyPanel.setVisibility(View.GONE);
                activity.messageListView.setVisibility(View.GONE);
                activity.messageRefreshView.setVisibility(View.GONE);
                activity.leftPanel.setVisibility(View.VISIBLE);
                activity.buildMenu();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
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
