/*
 * Starts a direct phone call to the send-info activity's stored phone number when any item is
 * selected, whatever the position.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.CallClickListener;

class CallPhoneClickListener implements CallClickListener {
    final AdminCarSendInfoActivity activity;

    CallPhoneClickListener(AdminCarSendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.phoneNumber));
        // ACTION_CALL dials without user confirmation and needs CALL_PHONE. The call starts only
        // if that permission is already granted; otherwise a toast asks the user to enable it.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "请开启您的电话权限！", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(intent);
        }
    }
}
