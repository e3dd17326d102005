/*
 * Shows one TextView with the current slide number and the count. setSlideCount resets the text to
 * the first slide, e.g. "1/3" for three slides, whatever was selected before. The indicator style
 * sets the text colour and the button style sets its background. createView must be called before
 * the others.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The slide number out of the count, e.g. "2/4".
 */
public class SlideIntroController implements IntroController {

    private TextView text;
    private int slideCount;

    @Override
    public View createView(Context context) {
        text = new TextView(context);
        text.setTextColor(0xFF2E7CF6);
        return text;
    }

    @Override
    public void setSlideCount(int slideCount) {
        this.slideCount = slideCount;
        selectPosition(0);
    }

    @Override
    public void selectPosition(int position) {
        text.setText((position + 1) + "/" + slideCount);
    }

    @Override
    public void setIndicatorStyle(int color) {
        text.setTextColor(color);
    }

    @Override
    public void setButtonStyle(int color) {
        text.setBackgroundColor(color);
    }
}
