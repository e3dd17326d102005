/*
 * Places a phone call to a fixed tel: number when an item of the call widget is selected; the
 * selected index i is not used.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import belnonix.iovpcv.mobile.widget.CallClickListener;

class PhoneCallListener implements CallClickListener {
    final AdminPersonActivity activity;

    PhoneCallListener(AdminPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int i) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        //检测是否授予当前App拨打电话权限
        int permissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        // If CALL_PHONE is not granted, nothing happens: no call is started and no permission is
        // requested here.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(intent);

        }
    }
}
