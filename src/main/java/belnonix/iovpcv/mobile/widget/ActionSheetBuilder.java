/*
 * Builds a dialog list of items that are added in order. Each addSheetItem call puts a coloured
 * title and its listener at the same index of two parallel lists. show turns the titles into the
 * dialog's items, with this object as the click handler. onClick then finds the listener by the
 * tapped index. Both flags are read only in show, so set them before calling it.
 */
package belnonix.iovpcv.mobile.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

/**
 * An action sheet: a list of items at the bottom of the screen with a cancel button. Tapping an
 * item closes the sheet and tells that item's listener its index (from 0).
 */
public class ActionSheetBuilder implements DialogInterface.OnClickListener {

    private final Context context;
    /**
     * titles and listeners always grow together, so index i of one belongs to index i of the
     * other.
     */
    private final List<CharSequence> titles = new ArrayList<>();
    private final List<CallClickListener> listeners = new ArrayList<>();
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public ActionSheetBuilder(Context context) {
        this.context = ConfirmDialog.host(context);
    }

    /**
     * Starts the sheet; items are added after it.
     */
    public ActionSheetBuilder builder() {
        return this;
    }

    public ActionSheetBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ActionSheetBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public ActionSheetBuilder addSheetItem(String title, ActionSheetColor color,
                                           CallClickListener listener) {
        SpannableString text = new SpannableString(title);
        // The span runs from 0 to the title's length, so every character takes the colour.
        text.setSpan(new ForegroundColorSpan(color.color), 0, text.length(), 0);
        titles.add(text);
        listeners.add(listener);
        return this;
    }

    public void show() {
        // Each show builds a new dialog from the items added so far. The negative button has no
        // listener, so it only closes the sheet.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(titles.toArray(new CharSequence[titles.size()]), this)
                .setNegativeButton("取消", null)
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Setting BOTTOM gravity on the dialog's window is what places the list at the foot of the
        // screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index; e.g. the third item added gives 2, which selects that
        // item's own listener and is passed on unchanged.
        listeners.get(which).onItemSelected(which);
    }
}
