/*
 * Opens AppointemntDetailActivity for a tapped child row of the appointment list. It passes the
 * row's task id as TASKID and the activity's currentTab as TASKTYPE. Taps on group rows do
 * nothing.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belnonix.iovpcv.mobile.widget.BaseItemClickListener;

class AppointmentItemClickListener extends BaseItemClickListener {
	final AppointmentActivity activity;

	AppointmentItemClickListener(AppointmentActivity activity) {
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
		Intent intent = new Intent();
		// groupPosition and childPosition index activity.displayedMonths, so that list must stay
		// in step with the rows on screen.
		intent.putExtra("TASKID",
				activity.displayedMonths.get(groupPosition).getData()
						.get(childPosition).getTaskId());

		intent.putExtra("TASKTYPE", activity.currentTab);
		intent.setClass(activity, AppointemntDetailActivity.class);
		activity.startActivity(intent);
	}

}
