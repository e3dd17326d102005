/*
 * Fills the vehicle detail screen from one detail response: organization, model, total mileage,
 * and the maintenance, insurance-expiry and annual-review dates. A code other than "0" only shows
 * the server's message. Every field is read from the response's data object. The three dates are
 * written only when nonzero, so a zero leaves that view's existing text. DateUtil.formatDate turns
 * each date into text.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.CarInfoDetailResult;
import belnonix.iovpcv.mobile.api.DateUtil;

import java.text.DecimalFormat;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 查询车辆详情回调
 */

class AdminMoreCarInfoDetailCallback implements Callback.CommonCallback<String> {
    final AdminMoreCarInfoDetailActivity activity;

    AdminMoreCarInfoDetailCallback(AdminMoreCarInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        CarInfoDetailResult detailResult = new Gson().fromJson(result, CarInfoDetailResult.class);
        if (!detailResult.getCode().equals("0"))
            Toast.makeText(activity, detailResult.getMessage(), Toast.LENGTH_SHORT).show();
        else {
            activity.orgView.setText(detailResult.getData().getOrgName());
            activity.modelView.setText(detailResult.getData().getCarModelName());
            // The pattern always prints exactly three decimals and at least one integer digit. For
            // example, 1234.5 becomes "1234.500KM" and 0.25 becomes "0.250KM".
            DecimalFormat decimalFormat = new DecimalFormat("######0.000");
            activity.mileageView.setText(decimalFormat.format(detailResult.getData().getTotalMileage()) + "KM");
            // A time of 0 is treated as no value, and the view keeps whatever text it already had.
            if (detailResult.getData().getMaintainTime() != 0)
                activity.maintainTimeView.setText(DateUtil.formatDate(detailResult.getData().getMaintainTime()));
            if (detailResult.getData().getInsuranceExpiredTime() != 0)
                activity.insuranceExpiryView.setText(DateUtil.formatDate(detailResult.getData().getInsuranceExpiredTime()));
            if (detailResult.getData().getNextAnnualReviewTime() != 0)
                activity.annualReviewView.setText(DateUtil.formatDate(detailResult.getData().getNextAnnualReviewTime()));
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only request failures show the failure toast.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.operation_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {

    }
}
