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
 * Loads one page of the full appointment list and regroups everything loaded so far by date.
 */
class AppointmentListLoadCallback implements Callback.CommonCallback<String> {
	final AppointmentActivity activity;

	AppointmentListLoadCallback(AppointmentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// When isOnCallback is false, canReload is set true and the network error view is shown. Otherwise
		// canReload is set false with no message.
		if (!isOnCallback) {
			// A failed next page is asked for again by the next pull up.
			if (activity.allPage > 1)
				activity.allPage--;
			activity.canReload = true;
			activity.showNetworkError();
		} else {
			activity.canReload = false;
		}

	}

	@Override
	public void onFinished() {
		// 数据加载完成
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

				// An empty page shows the empty view only if no earlier page had items, so
				// reaching the last page keeps the list on screen.
				if (activity.allItems.size() == 0) {
					activity.showEmpty();
				}
			} else {
				activity.loadingAnimation.stop();
				activity.emptyView.setVisibility(View.INVISIBLE);
				activity.refreshView.setVisibility(View.VISIBLE);

				// Groups are rebuilt from all of allItems each time, because the new page is
				// appended to the earlier pages.
				activity.groupKeys.clear();
				activity.itemsByMonth.clear();
				activity.allMonths.clear();
				activity.allItems.addAll(useCarHistoryResult.getData());
				if (activity.allItems.size() > 0) {
					// 按日期分组
					for (int i = 0; i < activity.allItems.size(); i++) {
						// Months keep the order in which each date first appears. For example,
						// dates A, B, A give groupKeys [A, B], with two items under A and one
						// under B.
						if (activity.itemsByMonth.containsKey(activity.allItems
								.get(i).getDate())) {
							activity.itemsByMonth.get(
									activity.allItems.get(i).getDate()).add(
									activity.allItems.get(i));
						} else {
							ArrayList<UseCarHistoryResult.HistoryDetial> list = new ArrayList<>();
							list.add(activity.allItems.get(i));
							activity.groupKeys.add(activity.allItems.get(i)
									.getDate());
							activity.itemsByMonth.put(activity.allItems.get(i)
									.getDate(), list);
						}
					}
					for (int i = 0; i < activity.groupKeys.size(); i++) {
						UseCarHistoryMonth month = new UseCarHistoryMonth();
						month.setDateName(activity.groupKeys.get(i));
						month.setData(activity.itemsByMonth.get(activity.groupKeys
								.get(i)));
						activity.allMonths.add(month);
					}
					// displayedMonths is what child clicks index, so it is replaced only after all
					// months are built.
					activity.displayedMonths.clear();
					activity.displayedMonths.addAll(activity.allMonths);
					// 根据list填充页面
					activity.adapter.setSelection(1);
				}

			}
		} else {
			// 请求不成功
			activity.showEmpty();
		}
	}

}
