/*
 * A TextWatcher whose three methods are empty. The constructor ignores its activity argument and
 * keeps no state, so attaching it to a field has no effect.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search watcher of the fence car screen. The screen has no search box and never attaches it, so
 * it does nothing.
 */
class FenceCarSearchWatcher implements TextWatcher {
    FenceCarSearchWatcher(AdminMoreElectFenceCarInfoActivity activity) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
