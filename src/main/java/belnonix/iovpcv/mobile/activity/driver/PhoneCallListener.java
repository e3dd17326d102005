package belnonix.iovpcv.mobile.activity.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import belnonix.iovpcv.mobile.widget.CallClickListener;

class PhoneCallListener implements CallClickListener {

    final DriverHomeActivity activity;

    PhoneCallListener(DriverHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls activity.contactPhone straight away with ACTION_CALL. If CALL_PHONE has not been granted,
     * the tap does nothing and no prompt is shown.
     */
    @Override
    public void onItemSelected(int position) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.contactPhone));
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(intent);
        }
    }

}
