/*
 * Finishes the personal settings activity whenever onBack is called, and does nothing else.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

/**
 * 个人中心界面返回事件监听
 */
class PersonSettingBackListener implements BackListener {
    final PersonSettingActivity activity;

    PersonSettingBackListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
