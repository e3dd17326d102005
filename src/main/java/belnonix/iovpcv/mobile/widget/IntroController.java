/*
 * Implementations build their view in createView and change it in the other calls, so createView
 * must come before them.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.view.View;

/**
 * The slide indicator in the intro's footer. The styles are colours: the indicator style marks
 * the current slide, the button style the rest.
 */
public interface IntroController {
    View createView(Context context);

    void setSlideCount(int slideCount);

    void selectPosition(int position);

    void setIndicatorStyle(int color);

    void setButtonStyle(int color);
}
