/*
 * w and h are the layout's size after the change.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when an {@link InputMethodRelativeLayout} shrinks (soft keyboard shown) or grows back.
 */
public interface SizeChangedListener {
    void onSizeChanged(boolean keyboardShown, int w, int h);
}
