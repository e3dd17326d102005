/*
 * Dials the applicant's phone for DriverTaskActivity when the call item is chosen. It reads
 * activity.phoneNumber at the moment of the tap, and TaskDetailCallback fills that field from the
 * detail reply.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.CallClickListener;

class TaskCallPhoneListener implements CallClickListener {

    final DriverTaskActivity activity;

    TaskCallPhoneListener(DriverTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.phoneNumber));
        int checkPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        // Without the CALL_PHONE permission the call is not placed, and a short toast asks the
        // user to enable phone permission instead.
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "请开启您的电话权限！", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(intent);
        }

    }
}
