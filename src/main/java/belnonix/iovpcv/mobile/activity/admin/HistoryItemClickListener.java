/*
 * Opens AdminHistoryDetailActivity for a tapped history row, passing the record's apply id as
 * TASKID and its type as TYPE.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final AdminPersonHistoryActivity activity;

    HistoryItemClickListener(AdminPersonHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, AdminHistoryDetailActivity.class);
        // position is used directly as an index into historyRecords, the list HistoryCallback
        // fills.
        intent.putExtra("TASKID", activity.historyRecords.get(position).getApplyId());
        intent.putExtra("TYPE", activity.historyRecords.get(position).getType());
        activity.startActivity(intent);
    }
}
