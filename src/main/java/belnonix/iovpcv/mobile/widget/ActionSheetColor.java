/*
 * Each constant carries an ARGB colour that addSheetItem applies to a whole title.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * Text colours of action sheet items.
 */
public enum ActionSheetColor {
    Blue(0xFF037BFF);

    final int color;

    ActionSheetColor(int color) {
        this.color = color;
    }
}
