package belnonix.iovpcv.mobile.activity.passenger;

import com.andview.refreshview.k;

class MessageRefreshListener extends k {

	final UserCarMessageActivity activity;
	
	MessageRefreshListener(UserCarMessageActivity activity){
		this.activity = activity;
	}
	
	// pull to refresh: reload from the first page
	@Override
	public void a() {
		// Cleared first because the result callback appends each page.
		activity.messages.clear();
		activity.pageNumber = 1;
		activity.loadMessages();
	}

	// load more: fetch the next page
	@Override
	public void a(boolean isSilence) {
		// Advanced before loading and never stepped back if the load fails.
		activity.pageNumber ++;
		activity.loadMessages();
	}
}
