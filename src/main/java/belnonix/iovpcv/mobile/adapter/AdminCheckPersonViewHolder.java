/*
 * Caches an approval row's name, time, opinion, status icon and divider views with the adapter
 * that inflated them.
 */
package belnonix.iovpcv.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AdminCheckPersonViewHolder {
    final AdminCheckPersonAdapter owner;
    TextView nameView;
    TextView timeView;
    TextView opView;
    ImageView statusIcon;
    View divider;

    AdminCheckPersonViewHolder(AdminCheckPersonAdapter owner) {
        this.owner = owner;
    }
}
