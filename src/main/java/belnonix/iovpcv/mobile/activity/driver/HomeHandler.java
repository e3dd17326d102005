package belnonix.iovpcv.mobile.activity.driver;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {

    final DriverHomeActivity activity;

    HomeHandler(DriverHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Message 0 writes taskClock into clockText when it is set. Every message still
        // reaches the base handler.
        switch (msg.what) {
            case 0:
                if (activity.taskClock != null) {
                    activity.clockText.setText(activity.taskClock);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
