package belnonix.iovpcv.mobile.admin2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.AdminActivity;
import belnonix.iovpcv.mobile.activity.LoginActivity;

/**
 * The administrator logged in through the login screen, in AdminActivity's tabs, and the gestures
 * the lists of these screens take.
 */
abstract class AdminTabsTestBase extends AppTestBase {

	ActivityController<AdminActivity> shell;

	@Before
	public void forgetTheCount() {
		// the last unread-count reply is kept in a static across shells
		AdminActivity.pendingSwitch = null;
	}

	/** Logs the administrator in and opens the shell's tab behind the given bottom-bar view. */
	<T extends Activity> T tab(int tabView, String name) {
		LoginActivity login = next(launch(), LoginActivity.class);
		type(login, R.id.login_accname, ADMIN);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_login);
		shell = Robolectric.buildActivity(AdminActivity.class, nextIntent(login)).setup();
		click(shell.get(), tabView);
		@SuppressWarnings("unchecked")
		T t = (T) shell.get().getLocalActivityManager().getActivity(name);
		return t;
	}

	static String text(Activity a, int id) {
		return text(a.findViewById(id), 0);
	}

	/** The text of the TextView id in the view (0: the view itself). */
	static String text(View v, int id) {
		return ((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Taps the index-th button of the swipe menu of the list's row. */
	void swipeMenu(ListView list, int row, int index) {
		waitFor(() -> list.getChildCount() > row);
		((ViewGroup) ((ViewGroup) list.getChildAt(row - list.getFirstVisiblePosition())).getChildAt(1)).getChildAt(index).performClick();
	}

	/** Scrolls the list to its end and pulls the refresh view up: loads the next page. */
	void pullUp(Activity a, int refreshId, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		list.setSelection(list.getAdapter().getCount() - 1);
		waitFor(() -> !list.canScrollVertically(1));
		drag((XRefreshView) a.findViewById(refreshId), -100);
	}

	static void drag(View v, int dy) {
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y + dy, 0));
	}
}
