package belnonix.iovpcv.mobile.widget;

import android.view.View;

/**
 * The intro's skip button, shown until the last slide brings done: ends the intro as done does.
 */
class BackClickListener implements View.OnClickListener {

    private final AppIntro activity;

    BackClickListener(AppIntro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDonePressed();
    }
}
