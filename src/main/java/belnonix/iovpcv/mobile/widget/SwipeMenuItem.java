/*
 * Holds settings only; SwipeMenuListView reads the fields when it builds a row's buttons. Unset
 * values stay zero or null, so a button without setWidth is zero pixels wide.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its background, width in pixels and title.
 */
public class SwipeMenuItem {

    private final Context context;
    Drawable background;
    int width;
    String title;
    int titleSize;
    int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /**
     * A colour or drawable resource.
     */
    public void setBackground(int resId) {
        // The drawable is loaded immediately from the context's resources, so later changes to the
        // resource id have no effect.
        background = context.getResources().getDrawable(resId);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * In sp.
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
