/*
 * Subclasses implement both callbacks. The inherited onItemClick handles header rows, where
 * position is the group index rather than the row. onChildClick handles every other row, with
 * group and child indexes.
 */
package belnonix.iovpcv.mobile.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row clicks of a {@link PinnedHeaderListView}, split by group: a group header row calls
 * onItemClick with the group's index as position, a child row calls onChildClick.
 */
public abstract class BaseItemClickListener implements AdapterView.OnItemClickListener {

    public abstract void onChildClick(AdapterView<?> parent, View view, int groupPosition,
                                      int childPosition, long id);
}
