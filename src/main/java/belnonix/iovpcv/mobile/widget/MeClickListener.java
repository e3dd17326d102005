/*
 * One no-argument callback; the tab bar reports only that its fourth tab was chosen.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when the fourth tab of the {@link AdminBottom} bar is selected.
 */
public interface MeClickListener {
    void onSelected();
}
