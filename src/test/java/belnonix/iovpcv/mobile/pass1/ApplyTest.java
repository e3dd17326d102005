package belnonix.iovpcv.mobile.pass1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.activity.PassengerActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyDestinationActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyPersonActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyReasonActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyTypeActivity;

/**
 * The passenger's apply tab (PassengerActivity's fourth tab) and its pickers, from the login on,
 * against the backend stand-in (张乘客 of 示范出行公司, whose own place is 总部园区).
 */
public class ApplyTest extends AppTestBase {

	private ActivityController<PassengerActivity> shell;

	private UserCarApplyActivity applyTab() {
		LoginActivity login = next(launch(), LoginActivity.class);
		type(login, R.id.login_accname, PASSENGER);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_login);
		shell = Robolectric.buildActivity(PassengerActivity.class, nextIntent(login)).setup();
		click(shell.get(), R.id.me_tab);
		return (UserCarApplyActivity) ((ActivityGroup) shell.get()).getLocalActivityManager().getActivity("four");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the form's row, runs the picker it opens and hands its result back to the form. */
	private <T extends Activity> void choose(Activity form, int row, Class<T> picker, Consumer<T> action) {
		click(form, row);
		Intent intent = nextIntent(form);
		assertEquals(picker.getName(), intent.getComponent().getClassName());
		T p = Robolectric.buildActivity(picker, intent).setup().get();
		action.accept(p);
		assertTrue(p.isFinishing());
		shadowOf(form).receiveResult(intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	/** Waits for the list to fill and taps its row. */
	private void tapRow(Activity a, int listId, String row) {
		ListView list = (ListView) a.findViewById(listId);
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getCount() > 0);
		for (int i = 0; i < list.getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			TextView t = v instanceof TextView ? (TextView) v : (TextView) v.findViewById(R.id.text_label);
			if (t == null) t = (TextView) v.findViewById(R.id.name_view);
			if (t.getText().toString().equals(row)) {
				list.performItemClick(v, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + row);
	}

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
	void pickTime(Activity form, int row, Calendar c) {
		click(form, row);
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		find(d.getWindow().getDecorView(), DatePicker.class)
				.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		TimePicker tp = find(d.getWindow().getDecorView(), TimePicker.class);
		tp.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		tp.setCurrentMinute(c.get(Calendar.MINUTE));
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		advance(10);
	}

	static String fmt(Calendar c) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
	}

	static Calendar tomorrowAt(int hour) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		return c;
	}

	@Test
	public void aFilledFormIsSubmittedAndCleared() {
		UserCarApplyActivity form = applyTab();
		assertEquals("张乘客", text(form, R.id.app_car_menu_account));
		assertEquals("13800000003", text(form, R.id.user_calemu_phone));
		pickTime(form, R.id.leave_tak_pan, tomorrowAt(9));
		// no return time yet: two hours later is proposed
		assertEquals(fmt(tomorrowAt(11)), text(form, R.id.returns_tak_txt));
		// leave place: the typed text
		choose(form, R.id.app_car_menu_leave_pan, UserCarApplyDestinationActivity.class, p -> {
			type(p, R.id.address_pan_edt, "北门");
			click(p, R.id.widget_title_right);
		});
		assertEquals("北门", text(form, R.id.app_car_menu_leave_pan_tv));
		// destination: one of the organisation's places
		choose(form, R.id.app_car_menu_destination_pan, UserCarApplyDestinationActivity.class,
				p -> tapRow(p, R.id.addr_list_bottom, "南区园区"));
		assertEquals("南区园区", text(form, R.id.app_car_menu_destination_pan_tv));
		choose(form, R.id.app_car_menu_type_pan, UserCarApplyTypeActivity.class,
				p -> tapRow(p, R.id.listview_car_type, "会议用车"));
		choose(form, R.id.app_car_menu_check_pan, UserCarApplyPersonActivity.class,
				p -> tapRow(p, R.id.destination_lv, "李审批"));
		choose(form, R.id.app_car_menu_reason_pan, UserCarApplyReasonActivity.class, p -> {
			type(p, R.id.edittext_car_user_reason, "开会");
			click(p, R.id.button_submit_fill);
		});
		type(form, R.id.app_car_menu_riding_pan_tv, "3");
		click(form, R.id.app_car_submit);
		// a second tap while the first is sent does nothing
		click(form, R.id.app_car_submit);
		waitFor(() -> "申请已成功提交,请留意消息".equals(ShadowToast.getTextOfLatestToast()));
		Store st = server.store();
		assertEquals(1, st.applies.size());
		Store.Apply a = st.applies.get(0);
		assertEquals("北门", a.saddr);
		assertEquals("南区园区", a.eaddr);
		assertEquals("3", a.useType);
		assertEquals("2", a.chkMan);
		assertEquals("3", a.num);
		assertEquals("开会", a.reason);
		assertEquals(2 * 3600000L, a.ped - a.pst);
		assertEquals("", text(form, R.id.app_car_menu_destination_pan_tv));
		assertEquals("", text(form, R.id.leave_tak_txt));
		assertTrue(!shell.get().isFinishing());
	}
}
