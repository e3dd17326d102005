/*
 * Handles the server reply for the second appointment tab, one page at a time. A page with data is
 * added to pendingItems. groupKeys and itemsByMonth are then rebuilt from all of pendingItems to
 * make pendingMonths, which is copied into displayedMonths. A network failure steps pendingPage
 * back and shows the network error view, and a non-zero code shows the empty view. onFinished
 * stops refreshView's refresh and load-more states.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.UseCarHistoryMonth;
import belnonix.iovpcv.mobile.bean.UseCarHistoryResult;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.x;

class AppointmentSecondListLoadCallback implements Callback.CommonCallback<String> {
	final AppointmentActivity activity;

	AppointmentSecondListLoadCallback(AppointmentActivity activity) {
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
			if (activity.pendingPage > 1)
				activity.pendingPage--;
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
		// Only code "0" counts as success; any other code shows the empty view, even when earlier
		// pages are already on screen.
		if (useCarHistoryResult.getCode().equals("0")) {
			// 请求成功
			if (useCarHistoryResult.getData() == null
					|| useCarHistoryResult.getData().size() == 0) {

				// An empty page after earlier pages leaves the list as it is; the empty view
				// appears only when nothing has been loaded yet.
				if (activity.pendingItems.size() == 0) {
					activity.showEmpty();
				}
			} else {
				activity.loadingAnimation.stop();
				activity.emptyView.setVisibility(View.INVISIBLE);
				activity.refreshView.setVisibility(View.VISIBLE);
				// groupKeys and itemsByMonth are shared scratch state on the activity, also used
				// by the first tab's callback. They are cleared here so that each rebuild starts
				// from nothing.
				activity.groupKeys.clear();
				activity.itemsByMonth.clear();
				activity.pendingMonths.clear();
				activity.pendingItems.addAll(useCarHistoryResult.getData());
				if (activity.pendingItems.size() > 0) {
					// 按日期分组
					for (int i = 0; i < activity.pendingItems.size(); i++) {
						// Grouping keeps dates in the order they are first seen. For example,
						// dates X, Y, X give groupKeys [X, Y], with two items under X and one
						// under Y.
						if (activity.itemsByMonth
								.containsKey(activity.pendingItems.get(i)
										.getDate())) {
							activity.itemsByMonth
									.get(activity.pendingItems.get(i).getDate())
									.add(activity.pendingItems.get(i));
						} else {
							ArrayList<UseCarHistoryResult.HistoryDetial> list = new ArrayList<>();
							list.add(activity.pendingItems.get(i));
							activity.groupKeys.add(activity.pendingItems.get(i)
									.getDate());
							activity.itemsByMonth.put(activity.pendingItems
									.get(i).getDate(), list);
						}
					}
					for (int i = 0; i < activity.groupKeys.size(); i++) {
						UseCarHistoryMonth month = new UseCarHistoryMonth();
						month.setDateName(activity.groupKeys.get(i));
						month.setData(activity.itemsByMonth.get(activity.groupKeys
								.get(i)));
						activity.pendingMonths.add(month);
					}
					// Child clicks index displayedMonths, so it is replaced only after
					// pendingMonths is complete.
					activity.displayedMonths.clear();
					activity.displayedMonths.addAll(activity.pendingMonths);
					// 根据list填充页面
					activity.adapter.setSelection(2);
				}
			}
		} else {
			// 请求不成功
			activity.showEmpty();
		}
	}

}
