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
 * Loads one page of type-one history and regroups every type-one record loaded so far by date.
 */
class HistoryUseCarLoadCallback implements Callback.CommonCallback<String> {
	final HistoryUseCarActivity activity;

	HistoryUseCarLoadCallback(HistoryUseCarActivity activity) {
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
			if (activity.firstTabPage > 1)
				activity.firstTabPage--;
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
				// An empty page shows the empty view only when no type-one records were loaded
				// before, so later empty pages keep the list.
				if (activity.firstTabDetails.size() == 0) {
					activity.showEmpty();
				}
			} else {
				activity.loadingAnimation.stop();
				activity.statusLayout.setVisibility(View.INVISIBLE);
				activity.refreshView.setVisibility(View.VISIBLE);
				// The keys, map and months are rebuilt from all of firstTabDetails, because each
				// page is appended to the ones before.
				activity.groupKeys.clear();
				activity.detailsByMonth.clear();
				activity.firstTabMonths.clear();
				activity.firstTabDetails.addAll(useCarHistoryResult.getData());
				if (activity.firstTabDetails.size() > 0) {
					// 按日期分组
					for (int i = 0; i < activity.firstTabDetails.size(); i++) {
						// Months follow the first appearance of each date. For example, dates A,
						// B, A give groupKeys [A, B], with A holding two records and B one.
						if (activity.detailsByMonth
								.containsKey(activity.firstTabDetails.get(i)
										.getDate())) {
							activity.detailsByMonth
									.get(activity.firstTabDetails.get(i)
											.getDate())
									.add(activity.firstTabDetails.get(i));
						} else {
							ArrayList<UseCarHistoryResult.HistoryDetial> list = new ArrayList<>();
							list.add(activity.firstTabDetails.get(i));
							activity.groupKeys.add(activity.firstTabDetails.get(
									i).getDate());
							activity.detailsByMonth.put(
									activity.firstTabDetails.get(i).getDate(),
									list);
						}
					}
					for (int i = 0; i < activity.groupKeys.size(); i++) {
						UseCarHistoryMonth month = new UseCarHistoryMonth();
						month.setDateName(activity.groupKeys.get(i));
						month.setData(activity.detailsByMonth
								.get(activity.groupKeys.get(i)));
						activity.firstTabMonths.add(month);
					}
					// shownMonths is what child clicks index, so it changes only after
					// firstTabMonths is fully built.
					activity.shownMonths.clear();
					activity.shownMonths.addAll(activity.firstTabMonths);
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
