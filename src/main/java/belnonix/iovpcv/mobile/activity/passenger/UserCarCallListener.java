/*
 * Places a phone call to the number held in activity.phone when a call choice is made; the which
 * index is not used.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.CallClickListener;

class UserCarCallListener implements CallClickListener {
    final UserCarActivity activity;

    UserCarCallListener(UserCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int which) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.phone));
        // ACTION_CALL dials at once and needs CALL_PHONE. Without that permission a toast asks the
        // user to turn it on in settings, no call starts, and no permission request is made.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "您没有打开拨打电话的权限，请在设置中打开此权限！", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(intent);
        }
    }
}
