/*
 * Ties the plate box of AdminSelectCarInfoActivity to its car list. Every change stores the
 * trimmed text of the box in plateNumber and calls loadCars.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 车辆搜索: each change of the plate box reloads the free cars with that plate.
 */
class CarSearchTextWatcher implements TextWatcher {
    final AdminSelectCarInfoActivity activity;

    CarSearchTextWatcher(AdminSelectCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads searchEdit rather than s and trims it. Typing a trailing space therefore gives the
        // same query as before, yet still starts a reload.
        activity.plateNumber = activity.searchEdit.getText().toString().trim();
        activity.loadCars();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
