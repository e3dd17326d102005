/*
 * Holds one car row's license, alarm and logo views for reuse by CarListAdapter.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CarViewHolder {
    TextView license;
    TextView alarmText;
    ImageView logo;
    final CarListAdapter adapter;

    CarViewHolder(CarListAdapter adapter) {
        this.adapter = adapter;
    }
}
