/*
 * Handles the driver list response for AdminSelectPersonInfoActivity. A code "0" with a non-empty
 * data list replaces activity.drivers, shows the list and hides the reload view; any other outcome
 * shows the empty view. A network error marks the screen as reloadable and shows the network error
 * view, while an error raised inside the callback clears canReload.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.DriverInfoSelectResult;

import org.xutils.common.Callback;

class DriverInfoCallback implements Callback.CommonCallback<String> {
    final AdminSelectPersonInfoActivity activity;

    DriverInfoCallback(AdminSelectPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        DriverInfoSelectResult mr = gson.fromJson(result, DriverInfoSelectResult.class);

        if (mr.getCode().equals("0")) {
            //良好
            if (mr.getData() != null && mr.getData().size() > 0) {
                // The list is cleared only once new data has arrived, so an empty or failed
                // response leaves the old entries in drivers while showEmpty runs.
                activity.drivers.clear();
                activity.driverListView.setVisibility(View.VISIBLE);
                activity.reloadView.setVisibility(View.GONE);
                activity.drivers.addAll(mr.getData());
                activity.driverAdapter.notifyDataSetChanged();

            } else {
                //空白界面
                activity.showEmpty();
            }

        } else {
            //失败
            activity.showEmpty();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            activity.canReload = true;
            activity.showNetworkError();
        } else {
            activity.canReload = false;
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
    }
}
