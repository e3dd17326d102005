/*
 * Caches the name, time, op, status and divider views of one CheckInfoAdapter row, plus the
 * adapter passed to its constructor.
 */
package belnonix.iovpcv.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CheckInfoHolder {

    TextView nameView;
    TextView timeView;
    TextView opView;
    ImageView statusView;
    View dividerView;
    final CheckInfoAdapter owner;

    CheckInfoHolder(CheckInfoAdapter checkInfoAdapter) {
        owner = checkInfoAdapter;
    }
}
