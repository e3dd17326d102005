/*
 * Confirm handler for the session-expired dialog that PassengerMessageCountCallback shows;
 * confirming logs out, using the passenger activity held by that callback.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.OnDialogConfirmListener;

/**
 * 乘客页登陆过期监听器。
 */
class PassengerLoginExpiredListener implements OnDialogConfirmListener {

	final PassengerMessageCountCallback callback;

	PassengerLoginExpiredListener(PassengerMessageCountCallback callback) {

		this.callback = callback;
	}

	@Override
	public void onConfirm(String text) {
		CommonUtil.logout(callback.activity);
	}
}
