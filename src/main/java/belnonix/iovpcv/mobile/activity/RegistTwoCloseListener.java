/*
 * Back-button handler for registration step two that finishes that activity.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.widget.BackListener;

/**
 * 注册-2页关闭按钮点击监听器
 */
class RegistTwoCloseListener implements BackListener {

	final RegistTwoActivity activity;

	RegistTwoCloseListener(RegistTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}
}
