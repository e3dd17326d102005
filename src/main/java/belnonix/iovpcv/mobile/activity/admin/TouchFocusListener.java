/*
 * Touch listener that moves focus to the touched view through requestFocusFromTouch, then returns
 * false so the view still receives and handles the touch.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸焦点监听器
 * 处理触摸事件，使被触摸的视图获取焦点
 */
class TouchFocusListener implements View.OnTouchListener {
    final AdminCarUserInfoActivity activity;

    TouchFocusListener(AdminCarUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        return false;
    }
}
