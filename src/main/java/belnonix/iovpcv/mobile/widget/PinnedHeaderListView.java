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
    private ListAdapter sourceAdapter;
    private View pinnedHeader;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        source = adapter instanceof GroupedDataSource ? (GroupedDataSource) adapter : null;
        sourceAdapter = adapter;
        pinnedHeader = null;
        super.setAdapter(adapter);
    }

    /**
     * Returns the adapter's flat position of a list position, or -1 for the list's own header
     * and footer rows.
     */
    private int flatPosition(int position) {
        int flat = position - getHeaderViewsCount();
        return source == null || flat < 0 || flat >= sourceAdapter.getCount() ? -1 : flat;
    }

    public void setOnItemClickListener(final BaseItemClickListener listener) {
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int flat = flatPosition(position);
                if (flat < 0) {
                    return;
                }
                int group = source.getGroupIndex(flat);
                if (source.isGroupHeader(flat)) {
                    listener.onItemClick(parent, view, group, id);
                } else {
                    listener.onChildClick(parent, view, group, source.getChildIndex(flat), id);
                }
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int flat = flatPosition(getFirstVisiblePosition());
        if (flat < 0 || getChildCount() == 0) {
            return;
        }
        pinnedHeader = source.getGroupView(source.getGroupIndex(flat), pinnedHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = pinnedHeader.getMeasuredHeight();
        pinnedHeader.layout(0, 0, width, height);

        int top = getPaddingTop();
        View next = getChildAt(1);
        if (next != null && flatPosition(getFirstVisiblePosition() + 1) >= 0
                && source.isGroupHeader(flat + 1) && next.getTop() < top + height) {
            top = next.getTop() - height;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}
