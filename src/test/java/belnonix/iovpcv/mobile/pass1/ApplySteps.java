/*
 * Helpers that drive the passenger's application form for the tests built on them. applyTab logs
 * in and returns the form embedded in the shell, and every other helper then works on that
 * returned form. tapRow and the two private view-tree searches find list rows and dialog pickers.
 * pickTime sets a date-time dialog from a Calendar. fillUpToChecker fills every field the form
 * checks before the riding count, so a test only adds the count (and optionally a reason) before
 * submitting.
 */
package belnonix.iovpcv.mobile.pass1;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.PassengerActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyDestinationActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyPersonActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyTypeActivity;

/**
 * The passenger's steps on the apply tab (PassengerActivity's fourth tab) and its pickers, shared by
 * ApplyTest and the administrator's test of the whole passenger -> administrator -> driver chain.
 */
public abstract class ApplySteps extends AppTestBase {

	/** Logs in as 张乘客 and opens the shell's apply tab. */
	protected UserCarApplyActivity applyTab() {
		PassengerActivity shell = login(PASSENGER, PassengerActivity.class);
		// The tab is selected before the form is looked up by its "four" tag in the shell's local
		// activity manager.
		click(shell, R.id.me_tab);
		return (UserCarApplyActivity) shell.getLocalActivityManager().getActivity("four");
	}

	/** Waits for the list to fill and taps the row that shows the text. */
	protected void tapRow(Activity a, int listId, String row) {
		ListView list = (ListView) a.findViewById(listId);
		// The list fills asynchronously, so the wait needs it both visible and non-empty; without
		// it an unfilled list would skip the loop and throw at once.
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getCount() > 0);
		for (int i = 0; i < list.getCount(); i++) {
			// Each row view is built fresh from the adapter rather than read from the screen, so
			// rows outside the visible area are found too; that view is passed to performItemClick
			// with its position as both position and id.
			View v = list.getAdapter().getView(i, null, list);
			if (shows(v, row)) {
				list.performItemClick(v, i, i);
				return;
			}
		}
		// Reached only when no row's view tree holds a TextView whose whole text equals the wanted
		// one.
		throw new AssertionError("no row " + row);
	}

	/**
	 * Depth-first search: a TextView matches only on exact full text, not a substring; a ViewGroup
	 * matches if any descendant does; other views never match.
	 */
	private static boolean shows(View v, String text) {
		if (v instanceof TextView) return ((TextView) v).getText().toString().equals(text);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
		return false;
	}

	/**
	 * Returns the first view of the class in depth-first pre-order, the root itself included, or
	 * null if none; the isInstance test covers the unchecked cast.
	 */
	@SuppressWarnings("unchecked")
	private static <V extends View> V find(View v, Class<V> cls) {
		if (cls.isInstance(v)) return (V) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				V f = find(((ViewGroup) v).getChildAt(i), cls);
				if (f != null) return f;
			}
		return null;
	}

	/** Taps a time row and confirms the date-time picker at the given time. */
	protected void pickTime(Activity form, int row, Calendar c) {
		click(form, row);
		AlertDialog d = dialog();
		// find returns null when the dialog has no such picker, which would end the test with a
		// NullPointerException. Calendar.MONTH is zero-based like updateDate's month, so it is
		// passed unchanged.
		find(d.getWindow().getDecorView(), DatePicker.class)
				.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		TimePicker tp = find(d.getWindow().getDecorView(), TimePicker.class);
		// HOUR_OF_DAY gives 0 to 23, the range setCurrentHour takes.
		tp.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		tp.setCurrentMinute(c.get(Calendar.MINUTE));
		// The positive button commits both pickers; advance(10) then gives the form time to update
		// its rows before the caller reads them.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		advance(10);
	}

	/**
	 * Tomorrow at hour:00 in the default time zone; seconds and milliseconds stay as they are now,
	 * so at 15:42:17 tomorrowAt(9) is the next day 09:00:17, which fmt and the pickers ignore
	 * since they work to the minute.
	 */
	protected static Calendar tomorrowAt(int hour) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		return c;
	}

	/** Leave time tomorrow 09:00, a typed leave place, a listed destination, use type, checker. */
	protected void fillUpToChecker(UserCarApplyActivity form) {
		pickTime(form, R.id.leave_tak_pan, tomorrowAt(9));
		// The leave place is free text confirmed with the title bar's right button, while
		// destination, use type and checker are picked from lists.
		choose(form, R.id.app_car_menu_leave_pan, UserCarApplyDestinationActivity.class, p -> {
			type(p, R.id.address_pan_edt, "北门");
			click(p, R.id.widget_title_right);
		});
		choose(form, R.id.app_car_menu_destination_pan, UserCarApplyDestinationActivity.class,
				p -> tapRow(p, R.id.addr_list_bottom, "北区园区"));
		choose(form, R.id.app_car_menu_type_pan, UserCarApplyTypeActivity.class,
				p -> tapRow(p, R.id.listview_car_type, "公务用车"));
		choose(form, R.id.app_car_menu_check_pan, UserCarApplyPersonActivity.class,
				p -> tapRow(p, R.id.destination_lv, "王管理"));
	}
}
