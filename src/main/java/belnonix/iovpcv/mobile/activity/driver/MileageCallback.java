/*
 * Parses the mileage reply as a RegiestResult and writes it into DriverHomeActivity's mileageText
 * only for code "0" with non-empty data. A cancelled request shows a long "cancelled" toast.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * Shows the mileage reply for DriverHomeActivity in mileageText. Errors and completion are
 * ignored.
 */
class MileageCallback implements CommonCallback<String> {


    final DriverHomeActivity activity;

    MileageCallback(DriverHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        RegiestResult mileageResult = gson.fromJson(result, RegiestResult.class);
        if (mileageResult.getCode().equals("0")) {
            if (mileageResult.getData() != null && mileageResult.getData().length() > 0) {
                // The data string is placed unchanged between the label and the unit, so data
                // "12.5" becomes 行驶里程：12.5KM. Null or empty data leaves the earlier text in place.
                activity.mileageText.setText("行驶里程：" + mileageResult.getData() + "KM");
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
    }
}
