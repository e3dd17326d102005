// Stand-in for the XRefreshView pull-to-refresh widget: a small working replacement.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Wraps one content view (its first child, e.g. a ListView). A drag down while the content is at
 * its top refreshes, a drag up while it is at its end loads more; each is started on release
 * once the drag passes PULL_DP, and ends when stopRefresh() or stopLoadMore() is called.
 */
public class XRefreshView extends FrameLayout {

    /** Told when the user pulls the content. */
    public abstract static class SimpleXRefreshListener {

        /** The content was pulled down from its top. */
        public abstract void onRefresh();

        /** The content was pulled up at its end; isSilence is false for a pull by the user. */
        public abstract void onLoadMore(boolean isSilence);
    }

    private static final int PULL_DP = 60;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final float pullDistance;
    private View content;
    private SimpleXRefreshListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private long lastRefreshTime;
    private float downY;
    /** 0 no drag, 1 pulling down, -1 pulling up. */
    private int pull;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = PULL_DP * getResources().getDisplayMetrics().density;
        // Plain text labels laid over the content stand in for XRefreshView's own header and
        // footer views.
        header = label(context, Gravity.TOP);
        footer = label(context, Gravity.BOTTOM);
    }

    private TextView label(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setVisibility(GONE);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header);
        addView(footer);
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** The time shown as the last refresh, until the next refresh ends. */
    public void restoreLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    /** The app turns auto refresh off, and a refresh starts only from a pull. */
    public void setAutoRefresh(boolean auto) {
    }

    /** Ends the refresh. */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            lastRefreshTime = System.currentTimeMillis();
        }
        header.setVisibility(GONE);
    }

    /** Ends the load of more. */
    public void stopLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private void show(TextView label, String text) {
        label.setText(text);
        label.setVisibility(VISIBLE);
        label.bringToFront();
    }

    /** Decides from a drag of dy whether a pull starts here. */
    private boolean startPull(float dy) {
        if (refreshing || loading || listener == null || content == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && pullRefreshEnable && !content.canScrollVertically(-1)) {
            pull = 1;
        } else if (dy < 0 && pullLoadEnable && !content.canScrollVertically(1)) {
            pull = -1;
        }
        return pull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pull != 0 || startPull(event.getY() - downY);
            default:
                return pull != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && !startPull(dy)) {
                    return true;
                }
                content.setTranslationY(dy / 2);
                if (pull > 0) {
                    String text = dy >= pullDistance ? "松开刷新" : "下拉刷新";
                    if (lastRefreshTime > 0) {
                        text += "  上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(lastRefreshTime));
                    }
                    show(header, text);
                } else {
                    show(footer, -dy >= pullDistance ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int done = pull;
                pull = 0;
                if (done == 0) {
                    return true;
                }
                content.setTranslationY(0);
                header.setVisibility(GONE);
                footer.setVisibility(GONE);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (done > 0 && dy >= pullDistance) {
                        refreshing = true;
                        show(header, "正在刷新...");
                        listener.onRefresh();
                    } else if (done < 0 && -dy >= pullDistance) {
                        loading = true;
                        show(footer, "正在加载...");
                        listener.onLoadMore(false);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
