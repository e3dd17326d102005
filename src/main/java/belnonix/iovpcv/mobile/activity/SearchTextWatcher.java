/*
 * Sends a place-suggestion request through NavigationActivity's suggestionSearch each time the
 * destination text changes.
 */
package belnonix.iovpcv.mobile.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * 目的地输入监听器：有内容时按输入查询地点建议，城市与路线终点同为重庆。
 */
class SearchTextWatcher implements TextWatcher {

	final NavigationActivity activity;

	SearchTextWatcher(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty box sends no request, and nothing here clears the suggestions already shown.
		if (s.length() > 0) {
			activity.suggestionSearch.requestSuggestion((new SuggestionSearchOption())
					.keyword(s.toString()).city("重庆"));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
