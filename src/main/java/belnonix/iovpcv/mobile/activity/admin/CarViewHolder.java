/*
 * Groups the views of one car list row, such as plate, state, photo and check mark, and keeps a
 * reference to the activity.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CarViewHolder {
    View arrowView;
    View checkView;
    View itemLayout;
    TextView plateText;
    TextView stateText;
    ImageView photoView;
    final AdminCarActivity activity;

    CarViewHolder(AdminCarActivity activity) {
        this.activity = activity;
    }
}
