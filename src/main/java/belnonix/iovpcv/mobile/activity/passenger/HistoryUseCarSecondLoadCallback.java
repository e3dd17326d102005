package belnonix.iovpcv.mobile.activity.passenger;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.UseCarHistoryMonth;
import belnonix.iovpcv.mobile.bean.UseCarHistoryResult;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Loads one page of type-two history and regroups every type-two record loaded so far by date.
 */
class HistoryUseCarSecondLoadCallback implements Callback.CommonCallback<String> {
	final HistoryUseCarActivity activity;

	HistoryUseCarSecondLoadCallback(HistoryUseCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancelled(Callback.CancelledException arg0) {
		Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(Throwable arg0, boolean arg1) {
		// When arg1 is false, needReload is set true and the network error view is shown.
		// Otherwise needReload is set false with no message.
		if (!arg1) {
			activity.needReload = true;
			activity.showNetworkError();
		} else {
			activity.needReload = false;
		}
	}

	@Override
	public void onFinished() {
		activity.refreshView.e();
		activity.refreshView.f();
	}

	@Override
	public void onSuccess(String paramT) {
		UseCarHistoryResult useCarHistoryResult = new Gson().fromJson(paramT,
				UseCarHistoryResult.class);
		if (useCarHistoryResult.getCode().equals("0")) {
			// 请求成功
			if (useCarHistoryResult.getData() == null
					|| useCarHistoryResult.getData().size() == 0) {
				// An empty page shows the empty view only when typeTwoDetails is still empty, so
				// an exhausted list stays visible.
				if (activity.typeTwoDetails.size() == 0) {
					activity.showEmpty();
				}
			} else {
				activity.loadingAnimation.stop();
				activity.statusLayout.setVisibility(View.INVISIBLE);
				activity.refreshView.setVisibility(View.VISIBLE);
				// The keys, map and months are rebuilt from all of typeTwoDetails, because the new
				// page is added to earlier ones.
				activity.monthKeys.clear();
				activity.detailsByMonth.clear();
				activity.typeTwoMonths.clear();
				activity.typeTwoDetails.addAll(useCarHistoryResult.getData());
				if (activity.typeTwoDetails.size() > 0) {
					// 按日期分组
					for (int i = 0; i < activity.typeTwoDetails.size(); i++) {
						// Months keep first-seen date order. For example, dates B, A, B give
						// monthKeys [B, A], with B holding two records and A one.
						if (activity.detailsByMonth
								.containsKey(activity.typeTwoDetails.get(i)
										.getDate())) {
							activity.detailsByMonth
									.get(activity.typeTwoDetails.get(i)
											.getDate())
									.add(activity.typeTwoDetails.get(i));
						} else {
							ArrayList<UseCarHistoryResult.HistoryDetial> list = new ArrayList<>();
							list.add(activity.typeTwoDetails.get(i));
							activity.monthKeys.add(activity.typeTwoDetails.get(
									i).getDate());
							activity.detailsByMonth.put(
									activity.typeTwoDetails.get(i).getDate(),
									list);
						}
					}
					for (int i = 0; i < activity.monthKeys.size(); i++) {
						UseCarHistoryMonth month = new UseCarHistoryMonth();
						month.setDateName(activity.monthKeys.get(i));
						month.setData(activity.detailsByMonth
								.get(activity.monthKeys.get(i)));
						activity.typeTwoMonths.add(month);
					}
					// displayedMonths backs child clicks, so it is replaced only once
					// typeTwoMonths is complete.
					activity.displayedMonths.clear();
					activity.displayedMonths.addAll(activity.typeTwoMonths);
					// 根据list填充页面
					activity.adapter.notifyDataSetChanged();
				}

			}
		} else {
			// 请求不成功
			activity.showEmpty();
		}
	}

}
