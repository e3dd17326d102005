/*
 * Sets up a grid of seven columns stretched to the full width and centred, with one pixel between
 * cells in both directions; the cells come from whatever adapter is set later.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;

/**
 * One month page of the car status calendar: a grid of seven day columns, one pixel apart.
 */
public class WeekGridView extends GridView {

    public WeekGridView(Context context) {
        super(context);
        setNumColumns(7);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setGravity(Gravity.CENTER);
        setVerticalSpacing(1);
        setHorizontalSpacing(1);
    }
}
