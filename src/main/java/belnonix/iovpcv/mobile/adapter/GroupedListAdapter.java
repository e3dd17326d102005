/*
 * Flattens groups of children into the single position list a BaseAdapter exposes, placing each
 * group's header immediately before its children. Subclasses supply group and child counts and
 * views. getCount, getView, getItem, getItemId and getItemViewType turn a flat position into a
 * group index and a child index and call the subclass with them. Counts and position lookups are
 * cached in SparseArrays and fields and stay stale until notifyDataSetChanged or
 * notifyDataSetInvalidated clears them, so every data change must be followed by one of those
 * calls.
 */
package belnonix.iovpcv.mobile.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import belnonix.iovpcv.mobile.widget.GroupedDataSource;

/**
 * An adapter to implement grouped data sets, i.e. where there is one piece of header data, and N pieces of information related to
 * that header.
 */
public abstract class GroupedListAdapter extends BaseAdapter implements GroupedDataSource {

    // assume all groups are of one type, and all children are of another type
    private static int TYPE_GROUP = 0;
    private static int TYPE_CHILD = 0;

    // used for caching some computed info
    private SparseArray<Integer> groupIndexCache = new SparseArray<Integer>();
    /**
     * Keyed by flat position; a missing key means the value has not been computed yet, since
     * SparseArray.get returns null for it.
     */
    private SparseArray<Integer> childIndexCache = new SparseArray<Integer>();
    private SparseArray<Integer> childCountCache = new SparseArray<Integer>();
    /**
     * -1 marks an unset count; any value of 0 or more, including 0 for an empty adapter, is reused
     * as is.
     */
    private int totalCountCache = -1;
    private int groupCountCache = -1;

    /**
     * Asks the subclass once per group and keeps the answer until the caches are cleared.
     */
    private int getCachedChildCount(int gPosition) {
        Integer count = childCountCache.get(gPosition);
        if (count != null) {
            return count;
        } else {
            count = getChildrenCount(gPosition);
            childCountCache.put(gPosition, count);
            return count;
        }
    }

    private int getCachedGroupCount() {
        if (groupCountCache >= 0) {
            return groupCountCache;
        } else {
            groupCountCache = getGroupCount();
            return groupCountCache;
        }
    }

    // necessary methods to implement
    public abstract int getChildrenCount(int groupPosition);

    public abstract int getGroupCount();

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    @Override
    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    // optional methods to implement
    /**
     * Number of child view types; must cover the values returned by {@link #getChildType(int, int)}.
     */
    public int getChildTypeCount() {
        return 1;
    }

    /**
     * Number of group view types; group types are numbered after the child types.
     */
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public int getGroupType(int flatPosition) {
        return TYPE_GROUP;
    }
   
    public int getChildType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    @Override
    public final int getGroupIndex(int flatPosition) {
        // Walks the groups, adding one header plus the child count to the offset, until the flat
        // position falls inside a group's span. With groups of 2 and 3 children, flat position 4
        // is outside [0,3) and inside [3,7), so it belongs to group 1. Positions past the end
        // return 0 and are not cached.
        Integer index = groupIndexCache.get(flatPosition);
        if (index == null) {
            int offset = 0;

            for (int i = 0; i < getCachedGroupCount(); i++) {
                int newOffset = offset + getCachedChildCount(i) + 1;
                if (flatPosition >= offset && flatPosition < newOffset) {
                    groupIndexCache.put(flatPosition, i);
                    return i;
                }
                offset = newOffset;
            }
            return 0;
        } else {
            return index;
        }
    }

    public int getChildIndex(int flatPosition) {
        Integer index = childIndexCache.get(flatPosition);
        if (index == null) {
            int offset = 0;

            for (int i = 0; i < getCachedGroupCount(); i++) {
                int newOffset = offset + getCachedChildCount(i) + 1;
                if (flatPosition >= offset && flatPosition < newOffset) {
                    // Subtracts the header slot, so flat position 4 in the example gives 4 - 3 - 1
                    // = 0, and a header position gives -1.
                    index = flatPosition - offset - 1;
                    childIndexCache.put(flatPosition, index);
                    return index;
                }
                offset = newOffset;
            }
            return 0;
        }
        return index;
    }

    @Override
    public final boolean isGroupHeader(int flatPosition) {
        int offset = 0;
        // Stops early once the offset passes the position, and answers false past the last group.
        for (int i = 0; i < getCachedGroupCount(); i++) {
            if (flatPosition == offset) {
                return true;
            } else if (flatPosition < offset) {
                return false;
            }
            offset += (getCachedChildCount(i) + 1);
        }
        return false;
    }

    // implement the adapter in terms of the group-centric abstraction
    @Override
    public final int getCount() {
        // Each group contributes its children plus one header, so groups of 2 and 3 children give
        // 7.
        if (totalCountCache >= 0) {
            return totalCountCache;
        }
        int count = 0;
        for (int i = 0; i < getCachedGroupCount(); i++) {
            count += getCachedChildCount(i) + 1;
        }
        totalCountCache = count;
        return count;
    }

    @Override
    public final Object getItem(int flatPosition) {
        // At a header position, the child index passed on is -1.
        return getChild(getGroupIndex(flatPosition), getChildIndex(flatPosition));
    }

    @Override
    public final long getItemId(int flatPosition) {
        return getChildId(getGroupIndex(flatPosition), getChildIndex(flatPosition));
    }

    @Override
    public final int getItemViewType(int flatPosition) {

        // Header types are shifted past the child types. With both type counts at 1 and both
        // constants at 0, headers get type 1 and children type 0, which matches getViewTypeCount()
        // of 2. Type values must stay below getViewTypeCount(), as ListView requires.
        return isGroupHeader(flatPosition) ? (getChildTypeCount() + getGroupType(getGroupIndex(flatPosition))) : getChildType(getGroupIndex(flatPosition),
                getChildIndex(flatPosition));
    }

    @Override
    public final View getView(int flatPosition, View convertView, ViewGroup parent) {
        return isGroupHeader(flatPosition) ? getGroupView(getGroupIndex(flatPosition), convertView, parent) : getChildView(getGroupIndex(flatPosition),
                getChildIndex(flatPosition), convertView, parent);
    }

    @Override
    public final int getViewTypeCount() {
        return getChildTypeCount() + getGroupTypeCount();
    }

    @Override
    public void notifyDataSetChanged() {
        // All caches are dropped before the superclass notifies observers, so the redraw that
        // follows recomputes counts and positions.
        groupIndexCache.clear();
        childIndexCache.clear();
        childCountCache.clear();
        totalCountCache = -1;
        groupCountCache = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        groupIndexCache.clear();
        childIndexCache.clear();
        childCountCache.clear();
        totalCountCache = -1;
        groupCountCache = -1;
        super.notifyDataSetInvalidated();
    }
}
