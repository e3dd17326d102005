/*
 * createView must come first, since every other method works on the dot row it creates. The
 * selected index is kept, so setSlideCount and both style setters repaint the dots with it.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one a slide; the current slide's dot is blue, the others grey.
 */
public class DefaultIntroController implements IntroController {

    private LinearLayout dots;
    private int position;
    private int selectedColor = 0xFF2E7CF6;
    private int normalColor = 0xFFCCCCCC;

    @Override
    public View createView(Context context) {
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        return dots;
    }

    @Override
    public void setSlideCount(int slideCount) {
        dots.removeAllViews();
        // Dots are 8 dp squares with half a dot of margin on each side; at density 2 that is 16 px
        // dots, 32 px apart.
        int size = (int) (8 * dots.getResources().getDisplayMetrics().density);
        for (int i = 0; i < slideCount; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(new View(dots.getContext()), params);
        }
        // New dots start with no colour, so the kept position is painted onto them.
        selectPosition(position);
    }

    @Override
    public void selectPosition(int position) {
        this.position = position;
        for (int i = 0; i < dots.getChildCount(); i++) {
            // A position outside 0 to count minus 1 leaves every dot in the normal colour.
            dots.getChildAt(i).setBackgroundColor(i == position ? selectedColor : normalColor);
        }
    }

    @Override
    public void setIndicatorStyle(int color) {
        selectedColor = color;
        selectPosition(position);
    }

    @Override
    public void setButtonStyle(int color) {
        // The button style sets the colour of the unselected dots.
        normalColor = color;
        selectPosition(position);
    }
}
