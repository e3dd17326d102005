/*
 * Drives the account screens end to end under Robolectric against the backend held by the base
 * class. It covers the server address setting, login checks and the role shells, session expiry,
 * an unknown role, two-step registration and password reset. Each test starts from the launcher or
 * the login form, types and clicks by view id, then checks toasts, started activities, the shell's
 * current tab and the backend's store. Some tests change the store (a role, a switch string, the
 * tokens) before acting. Several relaunch at the end to check what a new start picks up from what
 * was saved.
 */
package belnonix.iovpcv.mobile.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.AdminActivity;
import belnonix.iovpcv.mobile.activity.DriverActivity;
import belnonix.iovpcv.mobile.activity.EnvironmentActivity;
import belnonix.iovpcv.mobile.activity.ForgetPasswordActivity;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.activity.NavigationActivity;
import belnonix.iovpcv.mobile.activity.PassengerActivity;
import belnonix.iovpcv.mobile.activity.RegistOneActivity;
import belnonix.iovpcv.mobile.activity.RegistTwoActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminCarActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminHomeActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverHomeActivity;
import belnonix.iovpcv.mobile.activity.passenger.AppointmentActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarMessageActivity;
import belnonix.iovpcv.mobile.api.ApiConfig;
import belnonix.iovpcv.mobile.api.CommonUtil;

/** Issue 3: server address, login and the role shells, registration, password recovery. */
public class AccountTest extends AppTestBase {

	/**
	 * The role shells are ActivityGroups, and the tab on show is the activity their local activity
	 * manager holds, so its class tells which tab is open; a shell that is not an ActivityGroup
	 * fails the cast.
	 */
	private static Class<?> tab(Activity shell) {
		return ((ActivityGroup) shell).getLocalActivityManager().getCurrentActivity().getClass();
	}

	/**
	 * Expects the launcher to route to the login form, so it fails if a kept session or a first
	 * run sends the start elsewhere.
	 */
	private LoginActivity loginScreen() {
		return next(launch(), LoginActivity.class);
	}

	@Test
	public void serverAddressIsPickedOrTypedAndKept() throws Exception {
		LoginActivity login = loginScreen();
		click(login, R.id.login_environment);
		EnvironmentActivity env = next(login, EnvironmentActivity.class);
		// Before any choice the page shows the test server's base URL as a custom domain, so the
		// app starts pointed at that server.
		assertEquals("自设域名：" + server.baseUrl(), text(env, R.id.current_domain_text));
		// Picking a preset changes the label's prefix from the custom wording to the current
		// wording, and stores it at once, since CommonUtil.getServerAddress reads it back on the
		// next line.
		click(env, R.id.radio_preset2);
		assertEquals("当前域名：http://203.0.113.11:8081/iov_inter", text(env, R.id.current_domain_text));
		assertEquals("http://203.0.113.11:8081/iov_inter", CommonUtil.getServerAddress(app));

		type(env, R.id.custom_domain_input, server.baseUrl());
		// The clear button appears once the custom field has text.
		assertEquals(View.VISIBLE, env.findViewById(R.id.button_clear).getVisibility());
		click(env, R.id.button_save);
		assertEquals("自设域名：" + server.baseUrl(), text(env, R.id.current_domain_text));
		// Saving a custom address unchecks the preset, so a preset and a custom entry are never
		// current together.
		assertFalse(((android.widget.RadioButton) env.findViewById(R.id.radio_preset2)).isChecked());
		assertEquals(server.baseUrl(), CommonUtil.getServerAddress(app));

		// a new start reads the saved address and logs in there
		unreachable();
		login(PASSENGER, PassengerActivity.class);
		// ApiConfig.baseUrl is static, so reading it after the login shows which address the login
		// requests were built from.
		assertEquals(server.baseUrl(), ApiConfig.baseUrl);
	}

	@Test
	public void loginChecksItsInputAndTheServersAnswer() {
		LoginActivity login = loginScreen();
		// A single space counts as no name, so the name is trimmed before the empty check.
		type(login, R.id.login_accname, " ");
		click(login, R.id.login_login);
		// The empty-name, empty-password and short-password checks run on the device without a
		// request, so the latest toast can be read right away; the wrong password needs the
		// server's reply and so waits for its toast.
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_accname, PASSENGER);
		click(login, R.id.login_login);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_password, "12345");
		click(login, R.id.login_login);
		// "12345" has 5 characters, one below the 6-character minimum.
		assertEquals("密码长度不能小于6位！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_password, "654321");
		click(login, R.id.login_login);
		waitForToast("账号或密码错误");
		// A refused login starts no activity.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void passengerLandsOnTheShellAndResumesOnNextStart() {
		PassengerActivity shell = login(PASSENGER, PassengerActivity.class);
		// The passenger shell opens on the AppointmentActivity tab.
		assertEquals(AppointmentActivity.class, tab(shell));
		// seeded notices are unread: the poll shows the red dot
		waitFor(() -> shell.findViewById(R.id.reddot_image).getVisibility() == View.VISIBLE);
		click(shell, R.id.message_tab);
		assertEquals(NavigationActivity.class, tab(shell));
		click(shell, R.id.community_tab);
		assertEquals(UserCarMessageActivity.class, tab(shell));

		// The relaunch goes straight to the passenger shell, so the session from this login is
		// kept across starts.
		next(launch(), PassengerActivity.class);
	}

	@Test
	public void adminsExtraTabFollowsResSwitch() {
		AdminActivity shell = login(ADMIN, AdminActivity.class);
		assertEquals(AdminHomeActivity.class, tab(shell));
		// The admin account's switch string leaves the extra tab shown, and that tab hosts
		// AdminCarActivity.
		assertEquals(View.VISIBLE, shell.findViewById(R.id.me_tab).getVisibility());
		click(shell, R.id.me_tab);
		assertEquals(AdminCarActivity.class, tab(shell));

		// The switch string is set on account "2" and is only read at a login; the GONE expected
		// for CHECKER relies on that account being the one CHECKER logs into.
		server.store().account("2").resSwitch = "0,0,0";
		// Logging the admin out first means the second shell is built from CHECKER's fresh login
		// reply, which carries the new switch string.
		CommonUtil.logout(shell);
		shell = login(CHECKER, AdminActivity.class);
		assertEquals(View.GONE, shell.findViewById(R.id.me_tab).getVisibility());
	}

	@Test
	public void expiredSessionStopsPollingAndLogsOut() {
		LoginActivity login = loginScreen();
		// The login is done by hand, not through login(), so the shell's start intent can be
		// captured and the shell built only after the session is dropped.
		type(login, R.id.login_accname, DRIVER);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_login);
		Intent intent = nextIntent(login);
		synchronized (server.store()) {
			// Clearing the token map removes the token /login/validate issued to the driver, so
			// every later request from this session carries an unknown token.
			server.store().tokens.clear();
		}
		// The shell is built after the clearing, so its first poll already meets the dropped
		// session.
		DriverActivity shell = Robolectric.buildActivity(DriverActivity.class, intent).setup().get();
		assertEquals(DriverHomeActivity.class, tab(shell));
		waitFor(() -> dialog() != null);
		confirm("登录已失效，请重新登录");
		// Confirming the expiry dialog finishes the shell, opens the login form, and the relaunch
		// also stops at the form, so the saved session is gone too.
		assertTrue(shell.isFinishing());
		next(shell, LoginActivity.class);
		next(launch(), LoginActivity.class);
	}

	@Test
	public void unknownRoleStaysOnLogin() {
		// The login reply copies the stored uType, so the passenger's login returns role "4",
		// which matches no shell.
		server.store().account("3").uType = "4";
		LoginActivity login = loginScreen();
		type(login, R.id.login_accname, PASSENGER);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_login);
		waitForToast("您暂无登录权限，请联系管理员");
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		// the stored session of that role opens no shell: the login screen (a notification's
		// target) and the next start both keep to the login form
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A login screen opened directly with that stored session does not forward and finish.
		assertFalse(login.isFinishing());
		next(launch(), LoginActivity.class);
	}

	@Test
	public void registrationInTwoStepsThenLogin() {
		// The number has 11 digits starting with 1, the form /login/verifycode requires.
		String phone = "13900000009";
		LoginActivity login = loginScreen();
		click(login, R.id.login_regeist_txt);
		RegistOneActivity one = next(login, RegistOneActivity.class);
		type(one, R.id.registone_edit_account, "1390000");
		click(one, R.id.registone_button_verifycode);
		// The 7-digit number is refused before any request goes out.
		assertEquals("请先输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(one, R.id.registone_edit_account, phone);
		type(one, R.id.registone_edit_verifycode, "1234");
		type(one, R.id.registone_edit_password, "abcdef");
		click(one, R.id.registone_button_next);
		// Asking for the next step before a code has been requested is refused on the device.
		assertEquals("请点击获取验证码，输入正确的验证码！", ShadowToast.getTextOfLatestToast());

		click(one, R.id.registone_button_verifycode);
		waitForToast("短信验证码发送成功！");
		TextView codeButton = (TextView) one.findViewById(R.id.registone_button_verifycode);
		assertFalse(codeButton.isEnabled());
		// After a code is sent the button is disabled and shows a countdown.
		assertTrue(codeButton.getText().toString().endsWith("秒后重新获取"));
		type(one, R.id.registone_edit_verifycode, "123");
		click(one, R.id.registone_button_next);
		// The backend makes 4-digit codes, so a 3-digit code is refused before any check with the
		// server.
		assertEquals("请先输入正确的验证码码", ShadowToast.getTextOfLatestToast());
		// lastSms reads the code the store kept for this phone, the only way the test learns it.
		type(one, R.id.registone_edit_verifycode, server.store().lastSms(phone));
		type(one, R.id.registone_edit_password, "abcde");
		click(one, R.id.registone_button_next);
		// "abcde" has 5 characters; "abcdef" then passes, so letters are accepted despite the
		// message's wording.
		assertEquals("密码长度必须大于或等于6位数字", ShadowToast.getTextOfLatestToast());
		type(one, R.id.registone_edit_password, "abcdef");
		click(one, R.id.registone_button_next);
		RegistTwoActivity two = next(one, RegistTwoActivity.class);

		type(two, R.id.registtwo_edit_organizationcode, "XX9");
		type(two, R.id.registtwo_edit_realname, "孙新人");
		click(two, R.id.registtwo_rl_female);
		click(two, R.id.registone_button_over);
		// Gender alone is not enough: submitting without a user type is refused on the device.
		assertEquals("请选择您的类型！", ShadowToast.getTextOfLatestToast());
		// Picking type 1 makes the register route store uType "1", and the final step below shows
		// that role opens the passenger shell.
		click(two, R.id.registtwo_rl_1);
		click(two, R.id.registone_button_over);
		// "XX9" matches no org code (matching ignores case), and the register route answers that
		// with "20007", expected here to surface as this toast.
		waitForToast("对不起，您输入的机构编码不存在!");
		type(two, R.id.registtwo_edit_organizationcode, "CQ1001");
		click(two, R.id.registone_button_over);
		waitForToast("注册成功");
		// A successful registration also finishes step one, so back does not return to the first
		// form.
		assertTrue(one.isFinishing());
		LoginActivity again = next(two, LoginActivity.class);
		// The login form comes back with the new phone already in the account field.
		assertEquals(phone, text(again, R.id.login_accname));
		type(again, R.id.login_password, "abcdef");
		click(again, R.id.login_login);
		next(again, PassengerActivity.class);
	}

	@Test
	public void forgottenPasswordIsReplaced() {
		LoginActivity login = loginScreen();
		click(login, R.id.login_forget_password_textview);
		ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
		type(forget, R.id.et_login_phone, PASSENGER);
		click(forget, R.id.btn_rigister);
		waitForToast("短信验证码发送成功！");
		String code = server.store().lastSms(PASSENGER);
		// Chooses a code certain to differ from the one sent, so the reset is refused.
		type(forget, R.id.et_login_yanzhengma, code.equals("0000") ? "1111" : "0000");
		type(forget, R.id.et_login_password, "newpass1");
		click(forget, R.id.registone_button_next);
		waitForToast("验证码错误");
		type(forget, R.id.et_login_yanzhengma, code);
		click(forget, R.id.registone_button_next);
		waitForToast("密码重置成功");
		assertTrue(forget.isFinishing());
		// The reset leaves the phone in LoginActivity's static accountName, for the login form to
		// show.
		assertEquals(PASSENGER, LoginActivity.accountName);

		onlyTheNewPasswordLogsIn(login, "newpass1");
	}
}
