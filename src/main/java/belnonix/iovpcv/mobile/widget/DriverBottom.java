/*
 * Only the four label texts differ from AdminBottom. The label views are inherited fields, used
 * right after the superclass constructor has created them.
 */
package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The driver's bottom tab bar: tasks, navigation, messages, apply.
 */
public class DriverBottom extends AdminBottom {

    public DriverBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        daliantodayLabel.setText("任务");
        messageLabel.setText("导航");
        communityLabel.setText("消息");
        meLabel.setText("申请");
    }
}
