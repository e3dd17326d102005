/*
 * Handles a tap on a search suggestion. The tapped text becomes the destination label. If
 * suggestion details exist, the matching suggestion's point becomes the end point; otherwise the
 * end point is cleared and a toast asks for another address.
 */
package belnonix.iovpcv.mobile.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;


class SuggestItemClickListener implements AdapterView.OnItemClickListener {

	final NavigationActivity activity;

	SuggestItemClickListener(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.endAddress = activity.suggestionTexts.get(position);
		activity.originLabelView.setText(activity.endAddress);
		if (activity.suggestionInfos != null
				&& activity.suggestionInfos.size() != 0) {
			// Uses the same position in suggestionInfos as in suggestionTexts, and resets the
			// start point to null.
			activity.endLatLng = activity.suggestionInfos
					.get(position).pt;
			activity.startLatLng = null;
			activity.suggestionList.setVisibility(View.GONE);
			activity.inputMethodManager.hideSoftInputFromWindow(
					activity.searchInput.getWindowToken(), 0);
		} else {
			activity.endLatLng = null;
			Toast.makeText(
					activity,
					"抱歉，未检索到相关地址地理信息，请更换地址！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
