/*
 * Caches the five views of one CheckPersonAdapter row together with the adapter handed to its
 * constructor.
 */
package belnonix.iovpcv.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CheckPersonHolder {

    TextView nameView;
    TextView timeView;
    TextView opView;
    ImageView statusView;
    View dividerView;
    final CheckPersonAdapter owner;

    CheckPersonHolder(CheckPersonAdapter checkPersonAdapter) {
        owner = checkPersonAdapter;
    }
}
