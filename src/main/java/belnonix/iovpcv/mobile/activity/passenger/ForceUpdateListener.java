package belnonix.iovpcv.mobile.activity.passenger;

import android.content.Intent;
import android.net.Uri;

import belnonix.iovpcv.mobile.widget.OnUpdateDialogListener;

/**
 * Forced update: opens downloadUrl in a viewing activity, then finishes this activity. Cancel does
 * nothing.
 */
class ForceUpdateListener implements OnUpdateDialogListener {

    final VersionCheckCallback owner;

    ForceUpdateListener(VersionCheckCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onConfirm(String text) {
        // downloadUrl was set to the URL just before the dialog was shown.
        Uri uri = Uri.parse(owner.activity.downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.activity.startActivity(intent);
        owner.activity.finish();

    }

    @Override
    public void onCancel(String reason) {

    }
}
