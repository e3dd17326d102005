/*
 * Inflates its own layout into itself and takes the title and right-hand texts from XML
 * attributes. Clicks on the back and right views go to whichever listener is set for each, and
 * clicks with no listener set do nothing.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;

/**
 * Title bar: a back button on the left, the title in the middle and, once a listener is set with
 * setOnRightClick, a text button on the right. The layout gives the texts as app:titleText and
 * app:rightText.
 */
public class TitleAndBack extends RelativeLayout implements View.OnClickListener {

    private final View backView;
    private final TextView titleView;
    private final TextView rightView;
    private BackListener backListener;
    private ConfirmClickListener rightListener;

    public TitleAndBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_and_back, this);
        // A background given in the layout XML is kept; the default bar colour applies only when
        // none was set.
        if (getBackground() == null) {
            setBackgroundResource(R.color.widget_title_bar);
        }
        backView = findViewById(R.id.widget_title_back);
        titleView = (TextView) findViewById(R.id.widget_title_text);
        rightView = (TextView) findViewById(R.id.widget_title_right);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleAndBack);
        titleView.setText(a.getString(R.styleable.TitleAndBack_titleText));
        // Without rightText, the right view keeps whatever text the inflated layout gave it.
        if (a.hasValue(R.styleable.TitleAndBack_rightText)) {
            rightView.setText(a.getString(R.styleable.TitleAndBack_rightText));
        }
        // The TypedArray must go back to the pool once it has been read.
        a.recycle();

        backView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackClickListener(BackListener listener) {
        backListener = listener;
    }

    public void setOnRightClick(ConfirmClickListener listener) {
        rightListener = listener;
        // This is the only place the right view is made visible, so it appears once a listener is
        // set; passing null still shows it, but taps then do nothing.
        rightView.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == backView && backListener != null) {
            backListener.onBack();
        } else if (v == rightView && rightListener != null) {
            rightListener.onConfirm();
        }
    }
}
