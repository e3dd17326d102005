/*
 * Caches the one name TextView of a car-use type row.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.TextView;

class CarTypeViewHolder {
    TextView nameView;
}
