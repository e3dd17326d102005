/*
 * Holds one trip row's address and time views, so DriverListAdapter looks them up once per row.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.TextView;

class DriverViewHolder {
    TextView startAddress;
    TextView departureTime;
    TextView endAddress;
    TextView returnTime;
    final DriverListAdapter adapter;

    DriverViewHolder(DriverListAdapter adapter) {
        this.adapter = adapter;
    }
}
