/*
 * One no-argument callback; the tab bar reports only that its first tab was chosen.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when the first tab of the {@link AdminBottom} bar is selected.
 */
public interface DaliantodayClickListener {
    void onSelected();
}
