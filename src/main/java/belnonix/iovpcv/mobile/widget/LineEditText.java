/*
 * Draws the text as EditText does, then a line on top of it in every onDraw. It uses one Paint,
 * set up in the constructor with a 2 px stroke.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText with a grey line along its bottom edge.
 */
public class LineEditText extends EditText {

    private final Paint linePaint = new Paint();

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the text first so the line lies over it. Height minus 1 puts the line on the
        // view's last pixel row.
        super.onDraw(canvas);
        // The canvas scrolls with the text, so the line follows the scroll offsets.
        float y = getScrollY() + getHeight() - 1;
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
    }
}
