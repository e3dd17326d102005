/*
 * JUnit tests of the passenger's application form, run under Robolectric, that check both the
 * screen and what reached the server's store. Each test starts from applyTab and then fills the
 * form through its pickers. The order of steps matters: the form proposes a return time from the
 * leave time, keeps the two times consistent, and validates its fields one at a time in a fixed
 * sequence.
 */
package belnonix.iovpcv.mobile.pass1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.admin.AdminSelectCarInfoActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminSelectPersonInfoActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyDestinationActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyPersonActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyReasonActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyTypeActivity;

/**
 * The passenger's apply tab (PassengerActivity's fourth tab) and its pickers, from the login on,
 * against the backend stand-in (张乘客 of 示范出行公司, whose own place is 总部园区).
 */
public class ApplyTest extends ApplySteps {

	/**
	 * Prints to the minute in the default time zone, the shape the form's time rows are compared
	 * against.
	 */
	static String fmt(Calendar c) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
	}

	@Test
	public void aFilledFormIsSubmittedAndCleared() {
		UserCarApplyActivity form = applyTab();
		assertEquals("张乘客", text(form, R.id.app_car_menu_account));
		assertEquals("13800000003", text(form, R.id.user_calemu_phone));
		pickTime(form, R.id.leave_tak_pan, tomorrowAt(9));
		// no return time yet: two hours later is proposed
		assertEquals(fmt(tomorrowAt(11)), text(form, R.id.returns_tak_txt));
		// leave place: a suggestion for the typed text, or the typed text itself
		choose(form, R.id.app_car_menu_leave_pan, UserCarApplyDestinationActivity.class, p -> {
			// A partial name makes the picker offer suggestions in destination_lv; picking one
			// puts the suggestion, not the typed text, on the form.
			type(p, R.id.address_pan_edt, "宿州");
			tapRow(p, R.id.destination_lv, "宿州学院");
		});
		assertEquals("宿州学院", text(form, R.id.app_car_menu_leave_pan_tv));
		choose(form, R.id.app_car_menu_leave_pan, UserCarApplyDestinationActivity.class, p -> {
			type(p, R.id.address_pan_edt, "北门");
			click(p, R.id.widget_title_right);
		});
		assertEquals("北门", text(form, R.id.app_car_menu_leave_pan_tv));
		// destination: one of the organisation's places
		choose(form, R.id.app_car_menu_destination_pan, UserCarApplyDestinationActivity.class, p -> {
			// text typed and taken back leaves the places listed
			type(p, R.id.address_pan_edt, "宿州");
			type(p, R.id.address_pan_edt, "");
			tapRow(p, R.id.addr_list_bottom, "南区园区");
		});
		assertEquals("南区园区", text(form, R.id.app_car_menu_destination_pan_tv));
		choose(form, R.id.app_car_menu_type_pan, UserCarApplyTypeActivity.class,
				p -> tapRow(p, R.id.listview_car_type, "会议用车"));
		choose(form, R.id.app_car_menu_check_pan, UserCarApplyPersonActivity.class,
				p -> tapRow(p, R.id.destination_lv, "李审批"));
		choose(form, R.id.app_car_menu_reason_pan, UserCarApplyReasonActivity.class, p -> {
			type(p, R.id.edittext_car_user_reason, "开会");
			click(p, R.id.button_submit_fill);
		});
		// The riding count is typed straight into the form's own field, not through a picker.
		type(form, R.id.app_car_menu_riding_pan_tv, "3");
		click(form, R.id.app_car_submit);
		// a second tap while the first is sent does nothing
		click(form, R.id.app_car_submit);
		waitForToast("申请已成功提交,请留意消息");
		Store st = server.store();
		// A single stored application shows the second tap sent nothing.
		assertEquals(1, st.applies.size());
		Store.Apply a = st.applies.get(0);
		assertEquals("北门", a.saddr);
		assertEquals("南区园区", a.eaddr);
		// Use type and checker are stored as ids, not the labels picked: here the use type arrives
		// as 3 and the checker as account 2.
		assertEquals("3", a.useType);
		assertEquals("2", a.chkMan);
		assertEquals("3", a.num);
		assertEquals("开会", a.reason);
		// pst and ped are in milliseconds: 11:00 minus 09:00 is 2 × 3,600,000 = 7,200,000, so the
		// proposed return time was sent unchanged.
		assertEquals(2 * 3600000L, a.ped - a.pst);
		// the checker is told
		assertTrue(st.notes.stream().anyMatch(n -> n.accId.equals("2") && a.id.equals(n.detailid)));
		// After a successful submit the form is reset, so destination and leave time read empty.
		assertEquals("", text(form, R.id.app_car_menu_destination_pan_tv));
		assertEquals("", text(form, R.id.leave_tak_txt));
	}

	@Test
	public void myClassCarNeedsADriverBeforeItsCar() {
		UserCarApplyActivity form = applyTab();
		// Choosing the own-class car reveals the driver and car rows.
		click(form, R.id.my_class_car);
		assertEquals(View.VISIBLE, form.findViewById(R.id.my_car_pan).getVisibility());
		fillUpToChecker(form);
		type(form, R.id.app_car_menu_riding_pan_tv, "1");
		click(form, R.id.app_car_submit);
		// Without a driver the submit is refused, and the car row will not open until a driver is
		// chosen.
		assertEquals("请选择驾驶员!", ShadowToast.getTextOfLatestToast());
		click(form, R.id.my_camemu_car_pan);
		assertEquals("请先选择驾驶员", ShadowToast.getTextOfLatestToast());
		// the driver picker; the driver's own car is then taken as the first free one
		choose(form, R.id.my_camemu_driver_pan, AdminSelectPersonInfoActivity.class,
				p -> tapRow(p, R.id.driverListView, "陈司机"));
		assertEquals("陈司机", text(form, R.id.my_camemu_driver_tv));
		// The car text arrives asynchronously after the driver is picked, hence the wait.
		waitFor(() -> text(form, R.id.my_camemu_car_tv).equals("渝A23456"));
		// the car picker lists the cars for that driver
		choose(form, R.id.my_camemu_car_pan, AdminSelectCarInfoActivity.class, p -> {
			// The car picker receives the chosen driver's id as the string extra DRIVERID.
			assertEquals("6", p.getIntent().getStringExtra("DRIVERID"));
			tapRow(p, R.id.carListView, "渝A34567");
		});
		assertEquals("渝A34567", text(form, R.id.my_camemu_car_tv));
		click(form, R.id.app_car_submit);
		waitForToast("申请已成功提交,请留意消息");
		Store.Apply a = server.store().applies.get(0);
		// This kind of request is stored as type 2 with the driver and car ids; the checker is 1
		// here because fillUpToChecker picks a different checker than the first test.
		assertEquals("2", a.type);
		assertEquals("6", a.driver);
		assertEquals("3", a.car);
		assertEquals("1", a.chkMan);
	}

	@Test
	public void anEmptyFieldIsNamedAndNothingIsSent() {
		UserCarApplyActivity form = applyTab();
		// Each submit names only the first empty field, so fields are filled one by one in the
		// form's checking order: leave time, leave place, destination, use type, riding count,
		// checker.
		click(form, R.id.app_car_submit);
		assertEquals("请选择出发时间！", ShadowToast.getTextOfLatestToast());
		pickTime(form, R.id.leave_tak_pan, tomorrowAt(9));
		click(form, R.id.app_car_submit);
		assertEquals("请选择乘车地！", ShadowToast.getTextOfLatestToast());
		choose(form, R.id.app_car_menu_leave_pan, UserCarApplyDestinationActivity.class, p -> {
			type(p, R.id.address_pan_edt, "北门");
			click(p, R.id.widget_title_right);
		});
		click(form, R.id.app_car_submit);
		assertEquals("请选择目的地！", ShadowToast.getTextOfLatestToast());
		// a map suggestion of the stand-in's place list
		choose(form, R.id.app_car_menu_destination_pan, UserCarApplyDestinationActivity.class, p -> {
			type(p, R.id.address_pan_edt, "宿州学");
			tapRow(p, R.id.destination_lv, "宿州学院");
		});
		assertEquals("宿州学院", text(form, R.id.app_car_menu_destination_pan_tv));
		click(form, R.id.app_car_submit);
		assertEquals("请选择用车类型！", ShadowToast.getTextOfLatestToast());
		choose(form, R.id.app_car_menu_type_pan, UserCarApplyTypeActivity.class,
				p -> tapRow(p, R.id.listview_car_type, "公务用车"));
		click(form, R.id.app_car_submit);
		assertEquals("请填写乘车人数！", ShadowToast.getTextOfLatestToast());
		type(form, R.id.app_car_menu_riding_pan_tv, "2");
		click(form, R.id.app_car_submit);
		assertEquals("请选择审批人！", ShadowToast.getTextOfLatestToast());
		// The wait lets any stray request finish before asserting that none reached the store.
		advance(100);
		assertTrue(server.store().applies.isEmpty());
	}

	@Test
	public void aLeaveTimeAfterTheReturnTimeIsRefused() {
		UserCarApplyActivity form = applyTab();
		pickTime(form, R.id.leave_tak_pan, tomorrowAt(9));
		// A 12:00 leave time against the proposed 11:00 return is refused and the leave time stays
		// 09:00; a return of 08:00 is then refused and the return stays 11:00.
		pickTime(form, R.id.leave_tak_pan, tomorrowAt(12));
		assertEquals("出发时间不能大于返回时间", ShadowToast.getTextOfLatestToast());
		assertEquals(fmt(tomorrowAt(9)), text(form, R.id.leave_tak_txt));
		pickTime(form, R.id.returns_tak_pan, tomorrowAt(8));
		assertEquals("返回时间不能小于出发时间", ShadowToast.getTextOfLatestToast());
		assertEquals(fmt(tomorrowAt(11)), text(form, R.id.returns_tak_txt));
	}

	@Test
	public void theReasonIsAtMostThirtyCharacters() {
		UserCarApplyActivity form = applyTab();
		choose(form, R.id.app_car_menu_reason_pan, UserCarApplyReasonActivity.class, p -> {
			// nothing typed: the button does nothing
			click(p, R.id.button_submit_fill);
			assertTrue(!p.isFinishing());
			// Builds 31 copies of one character by replacing each NUL of a fresh char array; one
			// past the limit shows the toast and the text is cut back to 30, which is what reaches
			// the form.
			type(p, R.id.edittext_car_user_reason, new String(new char[31]).replace('\0', '事'));
			assertEquals("用车事由不能超过30汉字！", ShadowToast.getTextOfLatestToast());
			click(p, R.id.button_submit_fill);
		});
		assertEquals(30, text(form, R.id.app_car_menu_reason_pan_tv).length());
	}
}
