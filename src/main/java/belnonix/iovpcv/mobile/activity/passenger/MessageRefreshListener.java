package belnonix.iovpcv.mobile.activity.passenger;

import com.andview.refreshview.XRefreshView;

class MessageRefreshListener extends XRefreshView.SimpleXRefreshListener {

	final UserCarMessageActivity activity;
	
	MessageRefreshListener(UserCarMessageActivity activity){
		this.activity = activity;
	}
	
	// pull to refresh: reload from the first page
	@Override
	public void onRefresh() {
		// Cleared first because the result callback appends each page.
		activity.messages.clear();
		activity.pageNumber = 1;
		activity.loadMessages();
	}

	// load more: fetch the next page
	@Override
	public void onLoadMore(boolean isSilence) {
		// Advanced before loading and never stepped back if the load fails.
		activity.pageNumber ++;
		activity.loadMessages();
	}
}
