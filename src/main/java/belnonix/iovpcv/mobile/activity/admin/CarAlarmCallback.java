/*
 * Parses each alarm page reply into AdminCarInfoResult and appends its rows to the detail screen's
 * alarms list, then notifies alarmAdapter. Whatever the outcome, it ends the pull-refresh and
 * load-more states of refreshView, so the list never stays stuck in a loading state.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminCarInfoResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Appends one page of alarms to the detail screen. Because it never replaces the list, a refresh
 * must clear alarms first.
 */
class CarAlarmCallback implements Callback.CommonCallback<String> {

    final AdminCarInfoDetailsActivity activity;

    CarAlarmCallback(AdminCarInfoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Errors thrown inside this callback's own methods show no toast.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
        // This sits in onFinished so it runs after success, error or cancellation alike.
        this.activity.refreshView.stopRefresh();
        this.activity.refreshView.stopLoadMore();
    }

    @Override
    public void onSuccess(String s) {
        AdminCarInfoResult result = new Gson().fromJson(s, AdminCarInfoResult.class);
        // Any code other than "0" toasts the server message and leaves the list unchanged.
        if (result.getCode().equals("0")) {
            // An empty or null page adds nothing and shows no message.
            if (result.getData() != null && result.getData().size() != 0) {
                this.activity.alarms.addAll(result.getData());
                // The adapter is notified after addAll so that it counts the new rows.
                this.activity.alarmAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        Toast.makeText(this.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
