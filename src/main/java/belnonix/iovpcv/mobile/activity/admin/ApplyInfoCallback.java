/*
 * Parses the approval-request detail response with Gson and fills the owning
 * AdminCarUserInfoActivity's fields, text views and check list. On code "0" with data it first
 * stores the ids and phone number that other handlers read, then fills the form. Any other code
 * shows the server message as a toast, network failures show a toast, and onFinished does nothing.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.api.ListViewUtil;
import belnonix.iovpcv.mobile.bean.AdminUseCarResult;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * 申请信息网络请求回调
 * 处理用车申请详情数据的加载、解析和展示
 */
class ApplyInfoCallback implements CommonCallback<String> {
    final AdminCarUserInfoActivity activity;

    ApplyInfoCallback(AdminCarUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson g = new Gson();
        AdminUseCarResult mresult = g.fromJson(result, AdminUseCarResult.class);
        if (mresult.getCode().equals("0")) {
            if (mresult.getData() == null) {

            } else {
                // applyRecordId, checkId and phoneNumber are kept on the activity rather than only
                // in views, so other handlers can read them; phoneNumber is what CallPhoneListener
                // dials.
                activity.applyRecordId = mresult.getData().getApplyId();
                activity.checkId = mresult.getData().getCheckId();
                activity.phoneNumber = mresult.getData().getApplyInfo().getApplyPhone();
                activity.applicantView.setText(mresult.getData().getApplyInfo().getApplyName());
                // Start and end times go through DateUtil.toSlashMonthDayTime before display,
                // unlike the plain strings written to the other fields.
                activity.startTimeView.setText(DateUtil.toSlashMonthDayTime(mresult.getData().getApplyInfo().getPstTime()));
                activity.endTimeView.setText(DateUtil.toSlashMonthDayTime(mresult.getData().getApplyInfo().getPedTime()));
                activity.startAddressView.setText(mresult.getData().getApplyInfo().getSaddr());
                activity.destinationView.setText(mresult.getData().getApplyInfo().getEaddr());
                activity.reasonView.setText(mresult.getData().getApplyInfo().getUseName());
                // The passenger count gets the suffix 人, so a pnum of 3 shows as 3人.
                activity.passengerCountView.setText(mresult.getData().getApplyInfo().getPnum() + "人");
                activity.remarkView.setText(mresult.getData().getApplyInfo().getRemark());

                // Plate and driver are written only when present, so a missing value leaves the
                // view's current text in place.
                if (mresult.getData().getApplyInfo().getLisence() != null) {
                    activity.plateView.setText(mresult.getData().getApplyInfo().getLisence());
                }
                if (mresult.getData().getApplyInfo().getDriverName() != null) {
                    activity.driverView.setText(mresult.getData().getApplyInfo().getDriverName());
                }
                // The expand toggle, action bar and check list are shown only when there is at
                // least one check record; with none, their visibility is left unchanged. Records
                // are appended to checkList, and ListViewUtil then sizes the list view to its
                // content.
                if (mresult.getData().getCheckInfo() != null && mresult.getData().getCheckInfo().size() > 0) {
                    activity.expandToggle.setVisibility(View.VISIBLE);
                    activity.actionBar.setVisibility(View.VISIBLE);
                    activity.checkList.addAll(mresult.getData().getCheckInfo());
                    activity.checkAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightToContent(activity.listView);
                }
            }
        } else {
            Toast.makeText(activity, mresult.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // isOnCallback is true when the exception came from this callback's own methods; only
        // other failures show the network error toast.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
    }
}
