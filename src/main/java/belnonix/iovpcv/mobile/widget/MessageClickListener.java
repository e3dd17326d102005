/*
 * One no-argument callback; the tab bar reports only that its second tab was chosen.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told when the second tab of the {@link AdminBottom} bar is selected.
 */
public interface MessageClickListener {
    void onSelected();
}
