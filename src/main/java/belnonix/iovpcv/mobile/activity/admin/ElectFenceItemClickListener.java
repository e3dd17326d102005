/*
 * Opens AdminMoreElectFenceAddActivity for the tapped fence, passing that fence's name and ID as
 * the "FenceNam" and "FenceID" extras.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ElectFenceItemClickListener implements AdapterView.OnItemClickListener {
    final AdminMoreElectFenceActivity electFenceActivity;

    ElectFenceItemClickListener(AdminMoreElectFenceActivity electFenceActivity) {
        this.electFenceActivity = electFenceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(electFenceActivity, AdminMoreElectFenceAddActivity.class);
        // position indexes the activity's fences list directly, so the list view must show that
        // list in the same order with no extra header rows.
        intent.putExtra("FenceNam", electFenceActivity.fences.get(position).getFenceName());
        intent.putExtra("FenceID", electFenceActivity.fences.get(position).getFenceId());
        electFenceActivity.startActivity(intent);
    }
}
