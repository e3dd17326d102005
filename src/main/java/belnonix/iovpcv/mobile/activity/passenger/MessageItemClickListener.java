/*
 * Opens the detail screen for a tapped message. A type "1" message goes to the appointment detail
 * when messageType is 0, and to the driver task screen otherwise. Every other type goes to the
 * passenger message detail. Each intent carries the message's detail id and its own id.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belnonix.iovpcv.mobile.activity.driver.DriverTaskActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final UserCarMessageActivity activity;
	
	MessageItemClickListener(UserCarMessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// The row position indexes messages, so that list must match the adapter's rows.
		if (activity.messages.get(index).getType().equals("1")) {
			if (activity.messageType == 0) {
				Intent intent = new Intent();
				// The same detail id goes out as TASKID here but as APPLYID to the driver screen;
				// both paths pass MESSAGETYPE 1.
				intent.putExtra("TASKID", activity.messages.get(index).getDetailid());
				intent.putExtra("MID", activity.messages.get(index).getId());
				intent.putExtra("MESSAGETYPE", 1);
				intent.setClass(activity, AppointemntDetailActivity.class);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.putExtra("APPLYID", activity.messages.get(index).getDetailid());
				intent.putExtra("MID", activity.messages.get(index).getId());
				intent.putExtra("MESSAGETYPE", 1);
				intent.setClass(activity, DriverTaskActivity.class);
				activity.startActivity(intent);
			}
			
		} else {
			Intent intent = new Intent();
			// Non-type-1 messages use the lowercase keys infoId and id instead.
			intent.putExtra("infoId", activity.messages.get(index).getDetailid());
			intent.putExtra("id", activity.messages.get(index).getId());
			intent.setClass(activity, PassageMessageDetailActivity.class);
			activity.startActivity(intent);
			
		}
	}
}
