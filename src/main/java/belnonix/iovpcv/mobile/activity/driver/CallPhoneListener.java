/*
 * Dials a fixed number for DriverPersonActivity when an item in the call widget is selected. The
 * call goes straight through with ACTION_CALL, and only when the CALL_PHONE permission is already
 * granted.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import belnonix.iovpcv.mobile.widget.CallClickListener;

class CallPhoneListener implements CallClickListener {

    final DriverPersonActivity activity;

    CallPhoneListener(DriverPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // The selected position is not used, so every item dials the same number.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
        int checkPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(intent);
        }

    }


}
