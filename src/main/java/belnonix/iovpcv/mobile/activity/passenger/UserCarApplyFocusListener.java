/*
 * On click, makes the riding-number field focusable, both by touch and in general, so it can take
 * the cursor and input.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.view.View;

class UserCarApplyFocusListener implements View.OnClickListener {
    final UserCarApplyActivity activity;

    UserCarApplyFocusListener(UserCarApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.ridingNumEdit.setFocusableInTouchMode(true);
        activity.ridingNumEdit.setFocusable(true);
    }
}
