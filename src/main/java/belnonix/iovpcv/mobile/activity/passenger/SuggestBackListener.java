/*
 * On back, hides the soft keyboard tied to the feedback input's window, then finishes the feedback
 * activity.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import belnonix.iovpcv.mobile.widget.BackListener;

class SuggestBackListener implements BackListener {
    final SuggestActivity activity;

    SuggestBackListener(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.contentInput.getWindowToken(), 0);
        activity.finish();
    }
}
