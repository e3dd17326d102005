/*
 * Reruns the vehicle search from page 1 on each edit in searchEdit. The trimmed text becomes
 * plateNumber, and loadCars uses it as the filter.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 车辆搜索
 */

class AdminMoreCarInfoSearchWatcher implements TextWatcher {
    final AdminMoreCarInfoActivity activity;

    AdminMoreCarInfoSearchWatcher(AdminMoreCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field sets plateNumber to "" and reloads the list without a filter.
        if (s.length() <= 0) {
            activity.pageNo = 1;
            activity.cars.clear();
            activity.plateNumber = "";
            activity.loadCars();
        } else {
            // Whitespace-only input trims to "" and returns without reloading. The current results
            // stay, but plateNumber is already "", which later loadCars calls see.
            activity.plateNumber = activity.searchEdit.getText().toString().trim();
            if (activity.plateNumber.length() == 0)
                return;
            activity.cars.clear();
            activity.pageNo = 1;
            activity.loadCars();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
