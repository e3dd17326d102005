/*
 * Caches the single label TextView of one StringListAdapter row.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.TextView;

class StringHolder {

    TextView label;
}
