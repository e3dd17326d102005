/*
 * Each sheet item carries its own listener, and the index lets one implementation serve several
 * items.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Told which item of an action sheet ({@link ActionSheetBuilder}) was tapped; index counts from 0.
 */
public interface CallClickListener {
    void onItemSelected(int index);
}
