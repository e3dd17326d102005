/*
 * Finishes the clear-cache progress on the UI side. Message 0 is sent by ProgressTickRunnable when
 * the arc reaches 100. It lets clearing start again, hides the arc and shows a success toast.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class PersonSettingHandler extends Handler {
    final PersonSettingActivity activity;

    PersonSettingHandler(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.canClear = true;
                // Skips the hide step when no arc view is set, so the flag and the toast still
                // apply.
                if (activity.arcProgress != null) {
                    activity.arcProgress.setVisibility(View.GONE);
                }
                Toast.makeText(activity, "清除成功", Toast.LENGTH_SHORT).show();
                break;
        }
        // Other what values get only the base Handler behaviour.
        super.handleMessage(msg);
    }
}
