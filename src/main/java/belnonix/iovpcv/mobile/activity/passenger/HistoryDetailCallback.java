/*
 * Fills the history detail screen from one request's JSON. Applicant, trip, plate and driver
 * fields are copied into the activity's text views. The optional blocks are then shown or hidden
 * depending on which parts of the data are present: mileage statistics, dispatch info and the
 * approver list each hide their own views when missing. A cancel shows a toast, and a network
 * failure outside the callback shows a generic error toast.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.CheckPersonAdapter;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.api.ListViewUtil;
import belnonix.iovpcv.mobile.bean.UseCarDetialResult;

import java.text.DecimalFormat;

import org.xutils.common.Callback;
import org.xutils.x;

class HistoryDetailCallback implements Callback.CommonCallback<String> {

	final UserCarHistoryActivity activity;
	
	HistoryDetailCallback(UserCarHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancelled(Callback.CancelledException cex) {
		Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		if (!isOnCallback) {
			Toast.makeText(x.app(),x.app().getString(R.string.app_networkerror),Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFinished() {
		
	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		UseCarDetialResult detialResult = gson.fromJson(result, UseCarDetialResult.class);
		// A non-zero code shows the server's message and leaves every field as it was; a null data
		// block also leaves them unchanged.
		if (!detialResult.getCode().equals("0")) {
			Toast.makeText(activity, detialResult.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			if (detialResult.getData() != null) {
				activity.applicantText.setText(detialResult.getData().getApplyName());
				
				activity.phoneText.setText(detialResult.getData().getApplyPhone());
				activity.departmentText.setText(detialResult.getData().getDepName());
				activity.startTimeText.setText(detialResult.getData().getPstTime());
				activity.endTimeText.setText(detialResult.getData().getPedTime());
				activity.startPlaceText.setText(detialResult.getData().getSaddr());
				activity.destinationText.setText(detialResult.getData().getEaddr());
				activity.useTypeText.setText(detialResult.getData().getUseName());
				// The passenger count is shown with a person-count suffix appended.
				activity.passengerCountText.setText(detialResult.getData().getPnum() + "人");
				activity.reasonText.setText(detialResult.getData().getRemark());
				
				// Plate and driver name are written twice, once into the trip block and once into
				// the dispatch block.
				activity.plateText.setText(detialResult.getData().getLisence());
				activity.driverText.setText(detialResult.getData().getDriverName());
				activity.sendPlateText.setText(detialResult.getData().getLisence());
				activity.sendDriverText.setText(detialResult.getData().getDriverName());
				
				// Set before the check adapter is built, which takes applyStatus as an argument.
				activity.applyStatus = detialResult.getData().getStatus();
				
				// taskType 0 hides the detail layout; other task types keep its current
				// visibility.
				if (activity.taskType == 0) {
					activity.detailLayout.setVisibility(View.GONE);
				}
				
				if (detialResult.getData().getStatistics() != null) {
					// The pattern prints the mileage with exactly three decimals and at least one
					// integer digit; for example, 12.5 shows as 12.500 and 0.04 as 0.040.
					DecimalFormat df = new DecimalFormat("######0.000");
					activity.mileageText.setText("行驶距离：" + df.format(detialResult.getData().getStatistics().getMileage()) + "KM");
				} else {
					// Without statistics, the footer holding the mileage line is hidden instead.
					activity.footerView.setVisibility(View.GONE);
				}
				
				if (detialResult.getData().getSend() == null) {
					activity.driverInfoView.setVisibility(View.GONE);
				} else {
					activity.senderText.setText(detialResult.getData().getSend().getName());
					// The dispatch time arrives as a timestamp and is turned into display text by
					// DateUtil.
					activity.sendTimeText.setText(DateUtil.formatTimestamp(detialResult.getData().getSend().getDtime()));
				}
				
				if (detialResult.getData().getCheck() != null && detialResult.getData().getCheck().size() > 0) {
					// Approvers are appended to checkPersons, and a new adapter is built over that
					// list and set on checkPersonList.
					activity.checkPersons.addAll(detialResult.getData().getCheck());
					activity.checkPersonAdapter = new CheckPersonAdapter(activity, 
							activity.checkPersons, activity.applyStatus);
					activity.checkPersonList.setAdapter(activity.checkPersonAdapter);
					ListViewUtil.setListViewHeightToContent(activity.checkPersonList);
				} else {
					// With no approvers, both the expand toggle and the approval block are hidden.
					activity.expandToggle.setVisibility(View.GONE);
					activity.approveView.setVisibility(View.GONE);
				}
				
				
			}
		}
	}

}
