/*
 * Parses the approval-history detail response with Gson and fills the AdminHistoryDetailActivity's
 * applicant, trip, dispatch and approver sections. The request type decides whether the dispatch
 * panel or the bottom layout carries plate and driver. Approvers are appended to checkPersons and
 * the adapter is refreshed. A code other than "0" shows the server message, and network failures
 * show a toast.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.api.ListViewUtil;
import belnonix.iovpcv.mobile.bean.AdminDetialResult;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * 审批历史详情请求回调
 * 处理用车申请详情信息的加载和展示
 */
class HistoryDetailCallback implements CommonCallback<String> {
    final AdminHistoryDetailActivity activity;

    HistoryDetailCallback(AdminHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson g = new Gson();
        AdminDetialResult mresult = g.fromJson(result, AdminDetialResult.class);
        if (mresult.getCode().equals("0")) {
            if (mresult.getData() == null) {

            } else {
                // Start and end times are written as received, without the DateUtil formatting the
                // dispatch time gets below.
                activity.applicantView.setText(mresult.getData().getDetail().getApplyName());
                activity.applicantPhoneView.setText(mresult.getData().getDetail().getApplyPhone());
                activity.departmentView.setText(mresult.getData().getDetail().getDepName());
                activity.startTimeView.setText(mresult.getData().getDetail().getPstTime());
                activity.endTimeView.setText(mresult.getData().getDetail().getPedTime());
                activity.startAddressView.setText(mresult.getData().getDetail().getSaddr());
                activity.destinationView.setText(mresult.getData().getDetail().getEaddr());
                activity.useNameView.setText(mresult.getData().getDetail().getUseName());
                activity.passengerCountView.setText(mresult.getData().getDetail().getPnum() + "人");
                activity.remarkView.setText(mresult.getData().getDetail().getRemark());
                // Type 2 hides the dispatch panel and shows plate and driver in the bottom layout.
                // Any other type hides the bottom layout and puts plate and driver inside the
                // dispatch panel when dispatch data exists.
                if (mresult.getData().getDetail().getType() == 2) {
                    activity.infoPanel.setVisibility(View.GONE);
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    activity.plateView.setText(mresult.getData().getDetail().getLisence());
                    activity.driverView.setText(mresult.getData().getDetail().getDriverName());
                } else {
                    activity.bottomLayout.setVisibility(View.GONE);
                    // Without dispatch data the panel is hidden; with it, the panel keeps its
                    // current visibility, which this callback never sets to VISIBLE.
                    if (mresult.getData().getDispatch() == null) {
                        activity.infoPanel.setVisibility(View.GONE);
                    } else {
                        activity.dispatcherView.setText(mresult.getData().getDispatch().getName());
                        // The dispatch time goes through DateUtil.formatTimestamp. dispatchPlateView and
                        // dispatchDriverView show the licence and driver name from the detail.
                        activity.dispatchTimeView.setText(DateUtil.formatTimestamp(mresult.getData().getDispatch().getDtime()));
                        activity.dispatchPlateView.setText(mresult.getData().getDetail().getLisence());
                        activity.dispatchDriverView.setText(mresult.getData().getDetail().getDriverName());
                    }
                }

                // When approvers are present, they are appended, the adapter is notified and
                // ListViewUtil resizes the list view to fit its rows. With none, the toggle,
                // action bar and divider become INVISIBLE, so they keep their layout space rather
                // than collapsing as GONE would.
                if (mresult.getData().getCheck() != null && mresult.getData().getCheck().size() > 0) {
                    activity.checkPersons.addAll(mresult.getData().getCheck());
                    activity.personAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightToContent(activity.listView);
                } else {
                    activity.expandToggle.setVisibility(View.INVISIBLE);
                    activity.actionBar.setVisibility(View.INVISIBLE);
                    activity.divider.setVisibility(View.INVISIBLE);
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
        // Failures raised inside this callback's own methods (isOnCallback true) do not show the
        // network toast.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
    }
}
