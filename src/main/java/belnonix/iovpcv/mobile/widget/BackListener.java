/*
 * Has one callback with no arguments, so the receiver learns only that back was tapped.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when the back arrow of a {@link TitleAndBack} is tapped.
 */
public interface BackListener {
    void onBack();
}
