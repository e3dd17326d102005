/*
 * Caches one car row's plate text and logo image views so that recycled rows skip the lookups.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CarInfoViewHolder {	
	final CarInfoAdapter adapter;
	
	CarInfoViewHolder(CarInfoAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView plateNumberText;
	ImageView logoImage;
}
