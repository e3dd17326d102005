/*
 * Caches an alert row's label, time and icon views alongside the adapter that created the row.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AdminMessageViewHolder {
    final AdminMessageAdapter owner;
    TextView typeView;
    TextView timeView;
    ImageView iconView;

    AdminMessageViewHolder(AdminMessageAdapter owner) {
        this.owner = owner;
    }
}
