/*
 * Receives the JSON response of a car detail request made from the map and parses it into a
 * CarMapDetail with Gson. A code of "0" with non-null data is passed to showCarInfoWindow together
 * with the activity's infoWindowView. Any other code shows the response's message in a toast.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.CarMapDetail;

import org.xutils.common.Callback;
import org.xutils.x;

class CarMapDetailCallback implements Callback.CommonCallback<String> {

    final AdminCarActivity activity;

    CarMapDetailCallback(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Errors flagged with isOnCallback get no network-error toast; only the other errors do.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String s) {
        CarMapDetail detail = new Gson().fromJson(s, CarMapDetail.class);
        if (detail.getCode().equals("0")) {
            // A success code with null data is silently ignored.
            if (detail.getData() != null) {
                this.activity.showCarInfoWindow(this.activity.infoWindowView, detail);
            }
        } else {
            Toast.makeText(this.activity, detail.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
