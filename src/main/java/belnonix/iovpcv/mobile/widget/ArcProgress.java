/*
 * Everything is computed in onDraw from the view's current size, so the arc scales to any layout.
 * setProgress clamps the value and invalidates to trigger a redraw.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree arc that fills in blue with the progress (0 to 100), the percentage written in the
 * middle.
 */
public class ArcProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 120 by 120 view gives stroke 10 and an oval from 10 to 110. The oval is inset by a
        // whole stroke so the half of the stroke outside the path stays within the view.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke, cy + size / 2 - stroke);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFDDDDDD);
        // Canvas angles run clockwise from three o'clock, so starting at 135 and sweeping 270
        // leaves the gap at the bottom. Progress 50 sweeps 135 degrees.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(0xFF2E7CF6);
        canvas.drawArc(oval, 135, 270 * progress / 100f, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text keeps the paint's last colour, the filled arc's. Its baseline sits size/15
        // below the centre so the digits look centred.
        canvas.drawText(progress + "%", cx, cy + size / 15, paint);
    }
}
