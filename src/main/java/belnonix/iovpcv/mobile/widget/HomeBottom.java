package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The passenger's bottom tab bar: appointments, navigation, messages, apply.
 */
public class HomeBottom extends BottomTabBar {

    private OnFirstTabListener firstTabListener;
    private OnSecondTabListener secondTabListener;
    private OnThirdTabListener thirdTabListener;
    private OnFourthTabListener fourthTabListener;

    public HomeBottom(Context context, AttributeSet attrs) {
        super(context, attrs, new String[]{"预约", "导航", "消息", "申请"});
    }

    public void setdaliantodayClick(OnFirstTabListener listener) {
        firstTabListener = listener;
    }

    public void setmessageClick(OnSecondTabListener listener) {
        secondTabListener = listener;
    }

    public void setcommunityClick(OnThirdTabListener listener) {
        thirdTabListener = listener;
    }

    public void setmeClick(OnFourthTabListener listener) {
        fourthTabListener = listener;
    }

    @Override
    void onTabSelected(int index) {
        switch (index) {
            case 0:
                firstTabListener.onSelected();
                break;
            case 1:
                secondTabListener.onSelected();
                break;
            case 2:
                thirdTabListener.onSelected();
                break;
            default:
                fourthTabListener.onSelected();
                break;
        }
    }
}
