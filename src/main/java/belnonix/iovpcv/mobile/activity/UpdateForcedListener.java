/*
 * Button handler for the forced-update dialog: confirm opens splashLink through ACTION_VIEW and
 * closes the splash activity, and cancel closes it too.
 */
package belnonix.iovpcv.mobile.activity;

import android.content.Intent;
import android.net.Uri;

import belnonix.iovpcv.mobile.widget.OnUpdateDialogListener;

class UpdateForcedListener implements OnUpdateDialogListener {

	final SplashVersionCallback versionCallback;

	UpdateForcedListener(SplashVersionCallback versionCallback) {
		this.versionCallback = versionCallback;
	}

	@Override
	public void onConfirm(String text) {
		// splashLink was set by SplashVersionCallback just before the dialog was shown.
		Uri uri = Uri.parse(versionCallback.activity.splashLink);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		versionCallback.activity.startActivity(intent);
		versionCallback.activity.finish();
	}

	@Override
	public void onCancel(String text) {
		// The update is forced, so cancel closes the app instead of going on.
		versionCallback.activity.finish();
	}
}
