package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The driver's bottom tab bar: tasks, navigation, messages, apply.
 */
public class DriverBottom extends BottomTabBar {

    private OnModeZeroListener modeZeroListener;
    private OnModeOneListener modeOneListener;
    private OnModeTwoListener modeTwoListener;
    private OnModeThreeListener modeThreeListener;

    public DriverBottom(Context context, AttributeSet attrs) {
        super(context, attrs, new String[]{"任务", "导航", "消息", "申请"});
    }

    public void setdaliantodayClick(OnModeZeroListener listener) {
        modeZeroListener = listener;
    }

    public void setmessageClick(OnModeOneListener listener) {
        modeOneListener = listener;
    }

    public void setcommunityClick(OnModeTwoListener listener) {
        modeTwoListener = listener;
    }

    public void setmeClick(OnModeThreeListener listener) {
        modeThreeListener = listener;
    }

    @Override
    void onTabSelected(int index) {
        switch (index) {
            case 0:
                modeZeroListener.onModeZero();
                break;
            case 1:
                modeOneListener.onModeOne();
                break;
            case 2:
                modeTwoListener.onModeTwo();
                break;
            default:
                modeThreeListener.onModeThree();
                break;
        }
    }
}
