/*
 * Holds one message row's title, time, icon and badge views for reuse by PublicMessageAdapter.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PublicMessageViewHolder {
    TextView title;
    TextView time;
    ImageView icon;
    ImageView badge;
    final PublicMessageAdapter adapter;

    PublicMessageViewHolder(PublicMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
