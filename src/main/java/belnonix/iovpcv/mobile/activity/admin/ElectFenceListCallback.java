/*
 * Handles one page of the fence list request for AdminMoreElectFenceActivity. A "0" code with data
 * appends the page to fences and shows the list. An empty page shows the empty view only when
 * nothing has been loaded yet; otherwise it shows a "no more fences" toast. A request failure sets
 * canRetry and shows the network error view. onFinished stops both the pull-to-refresh and
 * load-more indicators after success, failure or cancellation.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.AdminFenceListResult;

import org.xutils.common.Callback;
import org.xutils.x;

class ElectFenceListCallback implements Callback.CommonCallback<String> {

    final AdminMoreElectFenceActivity electFenceActivity;

    ElectFenceListCallback(AdminMoreElectFenceActivity electFenceActivity) {
        this.electFenceActivity = electFenceActivity;
    }


    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            // canRetry becomes true only when the request itself failed; an exception raised
            // inside these callbacks sets it false instead.
            electFenceActivity.canRetry = true;
            electFenceActivity.showNetworkError();
        } else {
            electFenceActivity.canRetry = false;
        }
    }

    @Override
    public void onFinished() {
        electFenceActivity.refreshView.stopRefresh();
        electFenceActivity.refreshView.stopLoadMore();
    }

    @Override
    public void onSuccess(String result) {
        AdminFenceListResult fenceListResult = new Gson().fromJson(result, AdminFenceListResult.class);
        if (!fenceListResult.getCode().equals("0")) {
            Toast.makeText(electFenceActivity, fenceListResult.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            if (fenceListResult.getData() != null && fenceListResult.getData().size() != 0) {
                electFenceActivity.loadingAnimation.stop();
                electFenceActivity.emptyView.setVisibility(View.INVISIBLE);
                electFenceActivity.refreshView.setVisibility(View.VISIBLE);
                // Pages are appended, not replaced. ElectFenceRefreshListener clears fences before
                // asking for page 1, so a refresh does not duplicate items.
                electFenceActivity.fences.addAll(fenceListResult.getData());
                electFenceActivity.fenceAdapter.notifyDataSetChanged();
            } else {
                // Example: page 3 comes back empty while fences holds 20 items, so the toast is
                // shown and the list stays as it is.
                if (electFenceActivity.fences.size() == 0) {
                    electFenceActivity.showEmpty();
                } else {
                    Toast.makeText(electFenceActivity, "没有更多围栏信息了", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
