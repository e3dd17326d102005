/*
 * Opens DriverHistoryDetailActivity for a tapped history entry. onChildClick finds the entry by
 * group and child position in activity.monthList, the per-date grouping that
 * HistoryRequestCallback builds, and passes its task id as TASKID. A plain item click does
 * nothing.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belnonix.iovpcv.mobile.widget.BaseItemClickListener;

class HistoryItemClickListener extends BaseItemClickListener {

    final DriverHistoryActivity activity;

    HistoryItemClickListener(DriverHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onChildClick(AdapterView<?> adapterView, View view, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent();
        intent.putExtra("TASKID", activity.monthList.get(groupPosition).getData().get(childPosition).getTaskId());
        intent.setClass(activity, DriverHistoryDetailActivity.class);
        activity.startActivity(intent);
    }

}
