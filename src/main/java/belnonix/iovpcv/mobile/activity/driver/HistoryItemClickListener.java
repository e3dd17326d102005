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

    /**
     * Group clicks do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onChildClick(AdapterView<?> adapterView, View view, int i, int i1, long l) {
        Intent intent = new Intent();
        intent.putExtra("TASKID", activity.monthList.get(i).getData().get(i1).getTaskId());
        intent.setClass(activity, DriverHistoryDetailActivity.class);
        activity.startActivity(intent);
    }

}
