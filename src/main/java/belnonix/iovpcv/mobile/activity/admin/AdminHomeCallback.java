/*
 * Fills AdminHomeActivity's application list from the server response. Unlike the paged callbacks,
 * a non-empty response replaces applyList completely. An empty response calls showEmpty even if
 * rows were listed before. Request failures set needRetry and show the network error; errors from
 * callback code clear it.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.AdminHomeResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 申请列表回调
 */

class AdminHomeCallback implements Callback.CommonCallback<String> {
    final AdminHomeActivity activity;

    AdminHomeCallback(AdminHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        AdminHomeResult adminHomeResult = new Gson().fromJson(result, AdminHomeResult.class);
        if (!adminHomeResult.getCode().equals("0"))
            Toast.makeText(activity, adminHomeResult.getMessage(), Toast.LENGTH_SHORT).show();
        else {
            if (adminHomeResult.getData() == null || adminHomeResult.getData().size() == 0) {
                activity.showEmpty();
            } else {
                // The loading animation is stopped and the empty view is hidden before the list is
                // made visible.
                activity.loadingAnimation.stop();
                activity.emptyView.setVisibility(View.INVISIBLE);
                activity.listView.setVisibility(View.VISIBLE);
                // Clearing before addAll means repeated loads replace the list instead of
                // duplicating it. This keeps applyList in step with the positions that
                // AdminHomeItemClickListener reads.
                activity.applyList.clear();
                activity.applyList.addAll(adminHomeResult.getData());
                activity.applyAdapter.notifyDataSetChanged();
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
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {

    }
}
