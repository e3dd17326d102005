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
	public void onCancelled(Callback.CancelledException cex) {
		Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// When isOnCallback is false, canReload is set true and the network error view is shown.
		// Otherwise canReload is set false with no message.
		if (!isOnCallback) {
			// A failed next page is asked for again by the next pull up.
			if (activity.secondTabPage > 1)
				activity.secondTabPage--;
			activity.canReload = true;
			activity.showNetworkError();
		} else {
			activity.canReload = false;
		}
	}

	@Override
	public void onFinished() {
		activity.refreshView.stopRefresh();
		activity.refreshView.stopLoadMore();
	}

	@Override
	public void onSuccess(String result) {
		UseCarHistoryResult useCarHistoryResult = new Gson().fromJson(result,
				UseCarHistoryResult.class);
		if (useCarHistoryResult.getCode().equals("0")) {
			// 请求成功
			if (useCarHistoryResult.getData() == null
					|| useCarHistoryResult.getData().size() == 0) {
				// An empty page shows the empty view only when secondTabDetails is still empty, so
				// an exhausted list stays visible.
				if (activity.secondTabDetails.size() == 0) {
					activity.showEmpty();
				}
			} else {
				activity.loadingAnimation.stop();
				activity.statusLayout.setVisibility(View.INVISIBLE);
				activity.refreshView.setVisibility(View.VISIBLE);
				// The keys, map and months are rebuilt from all of secondTabDetails, because the new
				// page is added to earlier ones.
				activity.groupKeys.clear();
				activity.detailsByMonth.clear();
				activity.secondTabMonths.clear();
				activity.secondTabDetails.addAll(useCarHistoryResult.getData());
				if (activity.secondTabDetails.size() > 0) {
					// 按日期分组
					for (int i = 0; i < activity.secondTabDetails.size(); i++) {
						// Months keep first-seen date order. For example, dates B, A, B give
						// groupKeys [B, A], with B holding two records and A one.
						if (activity.detailsByMonth
								.containsKey(activity.secondTabDetails.get(i)
										.getDate())) {
							activity.detailsByMonth
									.get(activity.secondTabDetails.get(i)
											.getDate())
									.add(activity.secondTabDetails.get(i));
						} else {
							ArrayList<UseCarHistoryResult.HistoryDetial> list = new ArrayList<>();
							list.add(activity.secondTabDetails.get(i));
							activity.groupKeys.add(activity.secondTabDetails.get(
									i).getDate());
							activity.detailsByMonth.put(
									activity.secondTabDetails.get(i).getDate(),
									list);
						}
					}
					for (int i = 0; i < activity.groupKeys.size(); i++) {
						UseCarHistoryMonth month = new UseCarHistoryMonth();
						month.setDateName(activity.groupKeys.get(i));
						month.setData(activity.detailsByMonth
								.get(activity.groupKeys.get(i)));
						activity.secondTabMonths.add(month);
					}
					// shownMonths backs child clicks, so it is replaced only once
					// secondTabMonths is complete.
					activity.shownMonths.clear();
					activity.shownMonths.addAll(activity.secondTabMonths);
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
