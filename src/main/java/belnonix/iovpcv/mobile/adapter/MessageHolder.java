/*
 * Caches the title, time, icon and unread views of one MessageAdapter row, plus its adapter.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageHolder {

    TextView titleView;
    TextView timeView;
    ImageView iconView, unreadView;
    final MessageAdapter owner;

    MessageHolder(MessageAdapter messageAdapter) {
        owner = messageAdapter;
    }

}
