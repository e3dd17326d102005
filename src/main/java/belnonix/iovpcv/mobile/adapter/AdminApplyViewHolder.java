/*
 * Caches one apply row's date, title and icon views, together with the adapter that made the row,
 * in the row's tag.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AdminApplyViewHolder {
    final AdminApplyAdapter owner;
    TextView dateView;
    TextView titleView;
    ImageView typeIcon;

    AdminApplyViewHolder(AdminApplyAdapter owner) {
        this.owner = owner;
    }
}
