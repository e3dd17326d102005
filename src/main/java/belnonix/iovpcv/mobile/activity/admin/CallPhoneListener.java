/*
 * Call-icon listener that dials phoneNumber, the applicant phone stored on the activity by
 * ApplyInfoCallback, with an ACTION_CALL intent.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.CallClickListener;

/**
 * 电话拨打监听器
 * 处理电话图标点击事件，拨打申请用户电话
 */
class CallPhoneListener implements CallClickListener {
    final AdminCarUserInfoActivity activity;

    CallPhoneListener(AdminCarUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.phoneNumber));
        // ACTION_CALL needs the CALL_PHONE permission; without it the listener only shows a toast
        // asking the user to enable it and does not request the permission itself.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "请开启您的电话权限！",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            activity.startActivity(intent);
        }
    }
}
