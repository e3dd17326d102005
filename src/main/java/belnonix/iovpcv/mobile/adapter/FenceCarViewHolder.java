/*
 * Holds one fence-car row's license text, hidden image and logo views so that recycled rows can
 * reuse them.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FenceCarViewHolder {
	final FenceCarAdapter adapter;
	
	FenceCarViewHolder(FenceCarAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView licenseText;
	ImageView hiddenImage;
	ImageView logoImage;
}
