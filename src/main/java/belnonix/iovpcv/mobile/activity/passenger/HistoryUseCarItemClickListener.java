/*
 * Opens UserCarHistoryActivity for a tapped child row of the car use history list. It passes the
 * row's task id as TASKID and the current tab as TASKTYPE. Taps on group rows are ignored.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belnonix.iovpcv.mobile.widget.BaseItemClickListener;

class HistoryUseCarItemClickListener extends BaseItemClickListener {
	final HistoryUseCarActivity activity;

	HistoryUseCarItemClickListener(HistoryUseCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onChildClick(AdapterView<?> parent, View view,
			int groupPosition, int childPosition, long id) {
		// groupPosition and childPosition index shownMonths, so that list must match the rows
		// currently shown.
		Intent intent = new Intent();
		intent.putExtra("TASKID",
				activity.shownMonths.get(groupPosition).getData()
						.get(childPosition).getTaskId());
		intent.putExtra("TASKTYPE", activity.currentTab);
		// setClass aims the intent at the screen inside this app, using the activity as the
		// context.
		intent.setClass(activity, UserCarHistoryActivity.class);
		activity.startActivity(intent);
	}

}
