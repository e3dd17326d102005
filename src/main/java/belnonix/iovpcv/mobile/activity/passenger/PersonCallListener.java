/*
 * Places a phone call to a fixed number when a call item is selected, but only if the CALL_PHONE
 * permission is already granted.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import belnonix.iovpcv.mobile.widget.CallClickListener;

class PersonCallListener implements CallClickListener{

	final PersonActivity activity;

	PersonCallListener(final PersonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int position) {

		// The selected position is not used, so every item dials the same number.
		Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
		// Without the permission the click does nothing; no permission request is made here.
		if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			activity.startActivity(call);
		}
	}
}
