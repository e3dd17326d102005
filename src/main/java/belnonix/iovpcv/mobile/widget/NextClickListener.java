/*
 * Reads AppIntro's package-level pager and slide count directly.
 */
package belnonix.iovpcv.mobile.widget;

import android.view.View;

/**
 * The intro's next button: shows the next slide; on the last one the subclass's onNextPressed
 * decides.
 */
class NextClickListener implements View.OnClickListener {

    private final AppIntro activity;

    NextClickListener(AppIntro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int current = activity.viewPager.getCurrentItem();
        // With 4 slides, index 2 moves to 3. On index 3, the subclass's onNextPressed runs
        // instead.
        if (current < activity.slideCount - 1) {
            activity.viewPager.setCurrentItem(current + 1);
        } else {
            activity.onNextPressed();
        }
    }
}
