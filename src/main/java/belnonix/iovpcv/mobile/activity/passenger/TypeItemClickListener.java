/*
 * Returns the tapped car type to the caller, with its name under TYPE and its id under TYPEID,
 * using RESULT_OK, then closes the screen.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TypeItemClickListener implements AdapterView.OnItemClickListener {

	final UserCarApplyTypeActivity activity;
	
	TypeItemClickListener(UserCarApplyTypeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Intent intent = new Intent();
		// The row position indexes carTypes, which must keep the adapter's row order.
		intent.putExtra("TYPE", activity.carTypes.get(index).getName());
		intent.putExtra("TYPEID", activity.carTypes.get(index).getId());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
