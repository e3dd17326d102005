/*
 * Calls the number in activity.driverPhone when a call item is selected, or shows a toast asking
 * for phone permission if CALL_PHONE is not granted.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.CallClickListener;

/**
 * Dials driverPhone directly with ACTION_CALL, with no dialer screen in between.
 */
class AppointmentDetailCallPhoneListener implements CallClickListener {
	final AppointemntDetailActivity activity;

	AppointmentDetailCallPhoneListener(AppointemntDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		// The selected position is ignored, and the number is read at click time.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ activity.driverPhone));
		// Permission is only checked here, never requested; starting ACTION_CALL without the grant
		// would throw a SecurityException.
		if (ActivityCompat.checkSelfPermission(activity,
				Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(activity, "请开启您的电话权限！", Toast.LENGTH_SHORT).show();
		} else {
			activity.startActivity(intent);
		}
	}

}
