/*
 * Holds the AppIntro it belongs to and forwards each click there. The class is package-private, so
 * only intro code in this package creates it.
 */
package belnonix.iovpcv.mobile.widget;

import android.view.View;

/**
 * The intro's done button, shown on the last slide: tells the subclass's onDonePressed.
 */
class DoneClickListener implements View.OnClickListener {

    private final AppIntro activity;

    DoneClickListener(AppIntro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDonePressed();
    }
}
