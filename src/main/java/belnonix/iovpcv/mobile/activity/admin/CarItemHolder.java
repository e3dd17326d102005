/*
 * Holds the status, title, plate and time text views and the photo view of one list row, along
 * with its owning AdminCarStatuActivity.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项视图持有者
 * 缓存列表项中的各个视图组件引用
 */
class CarItemHolder {
    final AdminCarStatuActivity activity;

    CarItemHolder(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    TextView statusView;
    TextView titleView;
    TextView plateView;
    TextView timeView;
    ImageView photo;
}
