/*
 * Counts down on the button itself: start() resets the remaining time and runs tick at once, and
 * tick reposts itself every second until the time is used up, then restores the before-text and
 * re-enables the button.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that counts down after start(): it is disabled and shows the seconds left followed by
 * the after-text ("59秒后重新获取"), then shows the before-text again and can be tapped.
 */
public class TimeButton extends Button {

    private String textAfter = "";
    private String textBefore = "";
    /**
     * Default of 60000 ms: the button shows 60, 59, … 1 for a second each, then the before-text.
     */
    private long length = 60000L;
    private long left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                setText(textBefore);
                setEnabled(true);
                return;
            }
            setText(left / 1000 + textAfter);
            left -= 1000;
            postDelayed(this, 1000);
        }
    };

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        setText(textBefore);
        return this;
    }

    /**
     * The countdown's length in milliseconds.
     */
    public TimeButton setLength(long length) {
        this.length = length;
        return this;
    }

    public void start() {
        // Dropping any pending tick first means a restart during a countdown cannot run two chains
        // that would count down twice as fast.
        removeCallbacks(tick);
        left = length;
        setEnabled(false);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
