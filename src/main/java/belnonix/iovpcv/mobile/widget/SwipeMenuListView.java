/*
 * Two parts share state: MenuAdapter wraps each row view in a MenuRow, and the touch handlers move
 * one row's offset. A press records the start point and the row under it, and closes any other
 * open row. A mostly sideways move past the touch slop turns the gesture into a swipe that the
 * list takes over. Release snaps the row fully open or shut. openRow names the single open row and
 * is cleared wherever that row closes or is recycled.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A list whose rows swipe left to uncover a menu of buttons made by the {@link SwipeMenuCreator}.
 * A swipe past half the menu's width leaves it open; tapping a menu button tells the
 * {@link OnMenuItemClickListener} the row's position and the button's index, and closes the menu.
 * Only one row is open at a time. Set the creator and the listener before the adapter.
 */
public class SwipeMenuListView extends ListView {

    /**
     * How far, in pixels, a finger must move sideways before the gesture becomes a swipe.
     */
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX;
    private float downY;
    /**
     * The row's offset at the press, so dragging an open row continues from where it stands. A row
     * open at 200 and moved 50 px right shows 150.
     */
    private int startOffset;
    /**
     * Set once the current gesture has become a swipe, and cleared at its up or cancel.
     */
    private boolean swiping;
    /**
     * The row under the last press, or null when the press hit no MenuRow.
     */
    private MenuRow touchedRow;
    /**
     * The row left open by the last swipe, or null.
     */
    private MenuRow openRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows of the old adapter no longer belong to the list, so both row references are
        // dropped.
        openRow = null;
        touchedRow = null;
        // null passes through unwrapped. Otherwise every row comes from MenuAdapter, which calls
        // the creator, so the creator must be set first.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private void press(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        // pointToPosition gives -1 off the rows, and getChildAt returns null for an index outside
        // the children, so touchedRow is then null. Header or footer views aren't MenuRows, so
        // they give null too.
        View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
        touchedRow = child instanceof MenuRow ? (MenuRow) child : null;
        startOffset = touchedRow == null ? 0 : touchedRow.offset;
        // Pressing anywhere but the open row shuts it at once, keeping at most one row open.
        if (openRow != null && openRow != touchedRow) {
            openRow.setOffset(0);
            openRow = null;
        }
    }

    private boolean isSideways(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // E.g. with a slop of 16, a move of 20 across and 10 down is sideways, while 20 across and
        // 25 down is not.
        return touchedRow != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /**
     * Ends the list's own handling of the gesture (a tap or a scroll) under way.
     */
    private void cancelListTouch(MotionEvent ev) {
        // A copy is sent so the original event is left as it is. The copy is recycled because
        // obtain took it from a pool.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            press(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSideways(ev)) {
            // Taking the gesture from the row's child views sends the rest of it to onTouchEvent
            // below.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When no child takes the press, the same DOWN arrives here after
                // onInterceptTouchEvent. Repeating press for it gives the same values.
                press(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isSideways(ev)) {
                    swiping = true;
                    // Cancels the list's own press once the swipe starts, so the row is neither
                    // clicked nor scrolled.
                    cancelListTouch(ev);
                }
                if (swiping) {
                    // Moving left grows the offset. A press at x 500 on a closed row, now at 380,
                    // gives 120, which setOffset clamps to the menu's width.
                    touchedRow.setOffset(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Snaps at half the menu's width. With a 200 px menu, an offset of 120 opens
                    // it to 200 and an offset of 90 shuts it.
                    boolean open = touchedRow.offset > touchedRow.menuView.getWidth() / 2;
                    touchedRow.setOffset(open ? touchedRow.menuView.getWidth() : 0);
                    openRow = open ? touchedRow : null;
                    // Consumed without super, so the list sees no click for this release.
                    return true;
                }
                if (touchedRow != null && touchedRow == openRow) {
                    // A tap on an open row's content closes its menu instead of clicking the row.
                    openRow.setOffset(0);
                    openRow = null;
                    // Ends the list's pending click, which the tap on the content would have
                    // fired.
                    cancelListTouch(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A row: the adapter's view, with the menu laid out to its right, both shifted left by offset.
     */
    private class MenuRow extends ViewGroup implements View.OnClickListener {

        /**
         * The content shifts left by offset: 0 is closed, and the menu's width is fully open.
         */
        final View content;
        final SwipeMenu menu;
        final LinearLayout menuView;
        /**
         * The row's adapter position, reset on every getView and reported with menu clicks.
         */
        int position;
        int offset;

        MenuRow(Context context, View content, SwipeMenu menu) {
            super(context);
            this.content = content;
            this.menu = menu;
            menuView = new LinearLayout(context);
            for (SwipeMenuItem item : menu.items) {
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextSize(item.titleSize);
                button.setTextColor(item.titleColor);
                button.setBackgroundDrawable(item.background);
                button.setOnClickListener(this);
                // Each button takes its item's width and the full row height, and its clicks reach
                // this row's onClick.
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(content);
            addView(menuView);
        }

        void setOffset(int offset) {
            // Clamped between 0 and the menu's width. Before the menu has been laid out its width
            // is 0, so any offset becomes 0.
            this.offset = Math.max(0, Math.min(offset, menuView.getWidth()));
            place();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content decides the row's height. The menu is measured at its natural width, the
            // sum of its item widths, and at exactly that height.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Layout applies the current offset again, so a relayout keeps an open row open.
            place();
        }

        private void place() {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // E.g. width 1080, a 200 px menu and offset 200: the content spans -200 to 880 and the
            // menu 880 to 1080.
            content.layout(-offset, 0, width - offset, height);
            menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
        }

        @Override
        public void onClick(View v) {
            // Buttons were added in item order, so the child index is the item's index in the
            // menu. menuItemClickListener must be set before any button is tapped.
            int index = menuView.indexOfChild(v);
            menuItemClickListener.onMenuItemClick(position, menu, index);
            setOffset(0);
            if (openRow == this) {
                openRow = null;
            }
        }
    }

    /**
     * Hands the adapter's rows out inside MenuRows; its data and its change notices are the
     * adapter's own.
     */
    private class MenuAdapter extends BaseAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is null or a view this adapter returned earlier, which is always a
            // MenuRow.
            MenuRow row = (MenuRow) convertView;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            // A row is reused only if the wrapped adapter returned the same content view.
            // Otherwise a new row is built with a freshly created menu.
            if (row == null || row.content != content) {
                SwipeMenu menu = new SwipeMenu();
                menuCreator.create(menu);
                row = new MenuRow(getContext(), content, menu);
            }
            // A recycled row that was open now shows another item, so it no longer counts as open.
            if (row == openRow) {
                openRow = null;
            }
            row.position = position;
            // Set without calling place. The list lays the returned row out, and onLayout then
            // places it closed.
            row.offset = 0;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the wrapped adapter, so its change notices reach the list
            // without this adapter passing them on.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }
    }
}
