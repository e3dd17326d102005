/*
 * Returns the tapped driver to the calling screen with RESULT_OK, sending the driver's na as
 * PERSON and id as ACCID, then closes the picker.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PersonItemClickListener implements AdapterView.OnItemClickListener {
    final AdminSelectPersonInfoActivity activity;

    PersonItemClickListener(AdminSelectPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position is used as an index into activity.drivers, the list DriverInfoCallback fills.
        intent.putExtra("PERSON", activity.drivers.get(position).getNa());
        intent.putExtra("ACCID", activity.drivers.get(position).getId());
        //设置返回码和返回信息
        activity.setResult(Activity.RESULT_OK, intent);
        //关闭Activity
        activity.finish();
    }
}
