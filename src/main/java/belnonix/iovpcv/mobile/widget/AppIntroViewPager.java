/*
 * Wraps the support ViewPager with a gate that every touch passes through first. allows is asked
 * before the pager in both onInterceptTouchEvent and onTouchEvent, and a false answer means the
 * pager never sees that event. The lock rules read the current item, the lock page and the x at
 * which the finger went down. setScrollDurationFactor replaces the pager's scroller once and
 * stretches every later animated page change.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * The intro's pager. Swiping can be switched off altogether, or only towards the next page from
 * the lock page on; page changes can be slowed by a whole factor.
 */
public class AppIntroViewPager extends ViewPager {

    private boolean pagingEnabled = true;
    private boolean nextPagingEnabled = true;
    /**
     * Defaults to 0, so with next paging off and no lock page set, leftward drags are refused on
     * every page.
     */
    private int lockPage;
    /**
     * The x of the last ACTION_DOWN, which later moves are compared against.
     */
    private float downX;

    public AppIntroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Page changes take factor times the pager's own time. ViewPager keeps its Scroller private,
     * so a stretching one is put in its place.
     */
    public void setScrollDurationFactor(final int factor) {
        try {
            // If the field can't be found or set, the catch below logs it and the pager keeps its
            // own scroller and timing.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // E.g. factor 3 turns a 200 ms scroll into 600 ms. The decelerate curve passed
                    // above replaces the pager's own curve.
                    super.startScroll(startX, startY, dx, dy, duration * factor);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.w("AppIntroViewPager", "scroll duration unchanged", e);
        }
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public boolean isNextPagingEnabled() {
        return nextPagingEnabled;
    }

    public void setNextPagingEnabled(boolean nextPagingEnabled) {
        this.nextPagingEnabled = nextPagingEnabled;
    }

    public int getLockPage() {
        return lockPage;
    }

    public void setLockPage(int lockPage) {
        this.lockPage = lockPage;
    }

    /**
     * False while swiping is off, or for a drag towards the next page (finger moving left) from
     * the lock page on while next paging is off.
     */
    private boolean allows(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Example with lock page 2 and next paging off: on page 1 every drag passes. On page 2, a
        // finger going from x 300 to 250 is refused, and one going from 300 to 320 passes.
        return pagingEnabled
                && (nextPagingEnabled || getCurrentItem() < lockPage || ev.getX() >= downX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // allows runs before super, so downX is recorded for every ACTION_DOWN, even when the
        // gesture is refused.
        return allows(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return allows(ev) && super.onTouchEvent(ev);
    }
}
