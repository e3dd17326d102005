/*
 * Registered on the intro's pager. Only onPageSelected acts; it keeps AppIntro's page-dependent
 * state in step with the new page. The other two callbacks are left empty.
 */
package belnonix.iovpcv.mobile.widget;

import android.support.v4.view.ViewPager;

/**
 * Follows the intro's pages: marks the slide in the indicator, shows skip and next before the
 * last slide and done on it, and tells the subclass's onSlideSelected.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final AppIntro activity;

    PageChangeListener(AppIntro activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored first, so the calls below see the new page if they read it.
        activity.currentItem = position;
        // The indicator is made after the first page is set, and not at all for a single slide.
        if (activity.introController != null) {
            activity.introController.selectPosition(position);
        }
        // The stored flag is applied again so the buttons suit the new page.
        activity.setProgressButtonEnabled(activity.progressButtonEnabled);
        // Next is shown on every page before the last; with 4 slides that is pages 0 to 2.
        activity.setViewVisibility(activity.nextButton, position < activity.slideCount - 1);
        activity.onSlideSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
