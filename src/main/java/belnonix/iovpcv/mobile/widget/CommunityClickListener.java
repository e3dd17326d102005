/*
 * One no-argument callback; the tab bar reports only that this tab was chosen.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when the third tab of the {@link AdminBottom} bar is selected.
 */
public interface CommunityClickListener {
    void onSelected();
}
