package belnonix.iovpcv.mobile.activity.driver;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final DriverHomeActivity activity;

    HomeItemClickListener(DriverHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the tapped row's apply id on the activity, then calls checkCancelApply. The position
     * indexes driverList directly.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.applyId = activity.driverList.get(position).getApplyId();
        activity.checkCancelApply();
    }
}
