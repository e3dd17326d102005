/*
 * Handles the response of a car list request for AdminCarActivity. The JSON body is parsed with
 * Gson into a CarInfoResult. A code of "0" with a non-empty data list replaces the contents of
 * both of the activity's car lists and swaps the status view for the list view. Any other code
 * shows the server message. A "0" with null or empty data shows the "you have not followed any
 * vehicles yet" empty state. Errors and cancellation only show a toast.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.CarInfoResult;

import org.xutils.common.Callback;
import org.xutils.x;

class CarInfoCallback implements Callback.CommonCallback<String> {

    final AdminCarActivity carActivity;

    CarInfoCallback(AdminCarActivity activity) {
        this.carActivity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // isOnCallback is true when the error was thrown inside one of this object's own callbacks
        // rather than by the request, so only request failures get the network toast.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.err_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        CarInfoResult carInfoResult = new Gson().fromJson(result, CarInfoResult.class);
        if (!carInfoResult.getCode().equals("0")) {
            Toast.makeText(carActivity, carInfoResult.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            if (carInfoResult.getData() != null && carInfoResult.getData().size() != 0) {
                // Both lists are cleared before the new data is added, so a repeated load replaces
                // them instead of appending, and both end up holding the same items.
                carActivity.filteredCars.clear();
                carActivity.followedCars.clear();
                carActivity.loadingAnimation.stop();
                carActivity.statusView.setVisibility(View.INVISIBLE);
                carActivity.carListView.setVisibility(View.VISIBLE);
                carActivity.filteredCars.addAll(carInfoResult.getData());
                carActivity.followedCars.addAll(carInfoResult.getData());
                carActivity.filteredAdapter.notifyDataSetChanged();
            } else {
                carActivity.showEmptyState("您暂未关注任何车辆");
            }
        }
    }
}
