/*
 * Holds one selectable row's name, checkbox and arrow views, stored in the row's tag by
 * SelectListAdapter.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class SelectViewHolder {
    TextView name;
    CheckBox checkBox;
    ImageView arrow;
    final SelectListAdapter adapter;

    SelectViewHolder(SelectListAdapter adapter) {
        this.adapter = adapter;
    }
}
