/*
 * Receives the buttons of the optional-update dialog, which VersionCheckCallback shows only after
 * writing the activity's downloadUrl. On confirm, that URL goes into an ACTION_VIEW intent, and
 * then the activity is closed.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.content.Intent;
import android.net.Uri;

import belnonix.iovpcv.mobile.widget.OnUpdateDialogListener;

/**
 * Optional update: opens downloadUrl, then finishes this activity. Cancel leaves everything as it
 * was.
 */
class OptionalUpdateListener implements OnUpdateDialogListener {

    final VersionCheckCallback owner;

    OptionalUpdateListener(VersionCheckCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onConfirm(String text) {
        Uri uri = Uri.parse(owner.activity.downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }

    @Override
    public void onCancel(String reason) {

    }
}
