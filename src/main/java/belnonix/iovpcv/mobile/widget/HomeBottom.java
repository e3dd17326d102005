/*
 * Keeps AdminBottom's layout and behaviour, as DriverBottom does, and relabels the four tabs once
 * the superclass constructor has built them.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The passenger's bottom tab bar: appointments, navigation, messages, apply.
 */
public class HomeBottom extends AdminBottom {

    public HomeBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        daliantodayLabel.setText("预约");
        messageLabel.setText("导航");
        communityLabel.setText("消息");
        meLabel.setText("申请");
    }
}
