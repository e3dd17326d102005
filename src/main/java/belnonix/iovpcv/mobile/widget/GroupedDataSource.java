/*
 * PinnedHeaderListView casts its adapter to this type. It uses it to map each row to a group and
 * child, and to build the pinned header view.
 */
package belnonix.iovpcv.mobile.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * A list adapter laid out as groups, each a header row followed by its child rows. Flat positions
 * are the list's row positions; a header's child index is -1.
 */
public interface GroupedDataSource {
    int getGroupIndex(int flatPosition);

    int getChildIndex(int flatPosition);

    boolean isGroupHeader(int flatPosition);

    int getGroupType(int groupPosition);

    View getGroupView(int groupPosition, View convertView, ViewGroup parent);
}
