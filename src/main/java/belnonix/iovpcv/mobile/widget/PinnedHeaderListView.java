/*
 * The adapter is read through GroupedDataSource for both clicks and drawing. After the list has
 * drawn its rows, dispatchDraw builds or reuses the header view of the group at the first visible
 * row. It lays that view out at the list's inner width and paints it over the top. When the next
 * group's header reaches it, the pinned header is shifted up.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list of groups (its adapter is a {@link GroupedDataSource}) that keeps the header of the top
 * group pinned above the rows; the next group's header pushes it up as it arrives. Row clicks go
 * to a {@link BaseItemClickListener} as group or child clicks.
 */
public class PinnedHeaderListView extends ListView {

    private GroupedDataSource source;
    private View pinnedHeader;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // An adapter that doesn't implement GroupedDataSource throws ClassCastException here. The
        // old header view came from the previous adapter, so it is dropped.
        source = (GroupedDataSource) adapter;
        pinnedHeader = null;
        super.setAdapter(adapter);
    }

    /**
     * This is an overload, not an override, so a plain OnItemClickListener still goes to
     * ListView's own method. source is read at click time, so this may be set before the adapter.
     */
    public void setOnItemClickListener(final BaseItemClickListener listener) {
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int group = source.getGroupIndex(position);
                if (source.isGroupHeader(position)) {
                    listener.onItemClick(parent, view, group, id);
                } else {
                    listener.onChildClick(parent, view, group, source.getChildIndex(position), id);
                }
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no rows drawn there is nothing to pin, and the header isn't drawn.
        if (getChildCount() == 0) {
            return;
        }
        int flat = getFirstVisiblePosition();
        // Passing the previous header as convertView lets the adapter reuse it instead of building
        // a view on every frame.
        pinnedHeader = source.getGroupView(source.getGroupIndex(flat), pinnedHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = pinnedHeader.getMeasuredHeight();
        pinnedHeader.layout(0, 0, width, height);

        int top = getPaddingTop();
        // Child 1 is the row at flat + 1. E.g. with header height 40, padding 0 and the next
        // header's top at 25, the pinned header is drawn from -15, its bottom touching the next
        // header.
        View next = getChildAt(1);
        if (next != null && source.isGroupHeader(flat + 1) && next.getTop() < top + height) {
            top = next.getTop() - height;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}
