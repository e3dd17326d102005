/*
 * Gives the administrator's tab tests one way into AdminActivity: tab() logs in and returns the
 * embedded activity that a bottom-bar click opened. swipeMenu() presses a button in a row's swipe
 * menu. The @Before reset clears a static count left by an earlier test's shell.
 */
package belnonix.iovpcv.mobile.admin2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;

import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.activity.AdminActivity;

/**
 * The administrator logged in through the login screen, in AdminActivity's tabs, and the swipe
 * menu the lists of these screens take.
 */
abstract class AdminTabsTestBase extends AppTestBase {

	@Before
	public void forgetTheCount() {
		// the last unread-count reply is kept in a static across shells
		AdminActivity.lastCountResponse = null;
	}

	/** Logs the administrator in and opens the shell's tab behind the given bottom-bar view. */
	<T extends Activity> T tab(int tabView, String name) {
		AdminActivity admin = login(ADMIN, AdminActivity.class);
		click(admin, tabView);
		@SuppressWarnings("unchecked")
		T t = (T) admin.getLocalActivityManager().getActivity(name);
		return t;
	}

	/** Taps the index-th button of the swipe menu of the list's row. */
	void swipeMenu(ListView list, int row, int index) {
		// Waits for the row's view, then picks the menu at child 1 of that row's view, offset by
		// the first visible position.
		waitFor(() -> list.getChildCount() > row);
		((ViewGroup) ((ViewGroup) list.getChildAt(row - list.getFirstVisiblePosition())).getChildAt(1)).getChildAt(index).performClick();
	}
}
