/*
 * Confirm handler for the session-expired dialog that AdminMessageCountCallback shows; confirming
 * logs out, using the admin activity held by that callback.
 */
package belnonix.iovpcv.mobile.activity;

import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.OnDialogConfirmListener;

class AdminLoginExpiredListener implements OnDialogConfirmListener {

	final AdminMessageCountCallback messageCallback;

	AdminLoginExpiredListener(AdminMessageCountCallback messageCallback) {
		this.messageCallback = messageCallback;
	}

	@Override
	public void onConfirm(String text) {
		CommonUtil.logout(messageCallback.activity);
	}
}
