/*
 * The check runs in onSizeChanged, which the layout system calls whenever a new layout gives the
 * view a different size.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells its listener when it gets shorter at the same width (the soft
 * keyboard came up: true) or taller again (it went away: false).
 */
public class InputMethodRelativeLayout extends RelativeLayout {

    private SizeChangedListener listener;

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(SizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, which is no keyboard change.
        if (listener != null && w == oldw && oldh != 0 && h != oldh) {
            // A width change, as on rotation, is skipped. E.g. 1080 by 1800 going to 1080 by 1000
            // reports true, 1080, 1000, and going back reports false.
            listener.onSizeChanged(h < oldh, w, h);
        }
    }
}
