/*
 * Caches the address TextView of one recycled DestinaAdapter row.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.TextView;

class DestinaHolder {

    TextView label;
}
