/*
 * Caches the name TextView of one recycled AccsByResAdapter row.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.TextView;

class AccsByResHolder {

    TextView nameView;
}
