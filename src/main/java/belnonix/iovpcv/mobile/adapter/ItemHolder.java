/*
 * Caches a row's title, subtitle and icon views along with the CarViolationAdapter given to its
 * constructor.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
    final CarViolationAdapter owner;

    TextView titleView;
    TextView subtitleView;
    ImageView iconView;

    ItemHolder(CarViolationAdapter carViolationAdapter) {
        owner = carViolationAdapter;
    }
}
