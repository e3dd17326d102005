/*
 * Tests of the passenger's person centre and the pages behind it: settings, personal info,
 * password change, cache clearing, feedback and about. The private helpers chain the navigation
 * from a fresh launch through login, the first tab's person icon and the settings page, each step
 * waiting for the next activity. Results are checked both on screen and in the server's store, so
 * a change to what a page sends shows up as a failed store assertion.
 */
package belnonix.iovpcv.mobile.pass1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Replies;
import backend.Store;
import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.activity.PassengerActivity;
import belnonix.iovpcv.mobile.activity.ProgressIndicator;
import belnonix.iovpcv.mobile.activity.passenger.HistoryUseCarActivity;
import belnonix.iovpcv.mobile.activity.passenger.PassengerAboutActivity;
import belnonix.iovpcv.mobile.activity.passenger.PersonActivity;
import belnonix.iovpcv.mobile.activity.passenger.PersonInfoActivity;
import belnonix.iovpcv.mobile.activity.passenger.PersonPasswordActivity;
import belnonix.iovpcv.mobile.activity.passenger.PersonSettingActivity;
import belnonix.iovpcv.mobile.activity.passenger.ServiceProvisionActivity;
import belnonix.iovpcv.mobile.activity.passenger.SuggestActivity;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.ArcProgress;

/**
 * The passenger's person pages, reached from the person icon of the first tab, against the
 * backend stand-in (张乘客, 13800000003).
 */
public class PersonTest extends AppTestBase {

	private PersonActivity person() {
		// The fresh launch is expected to open LoginActivity before any login.
		return person(next(launch(), LoginActivity.class));
	}

	/** Logs in as the passenger and opens the person page from the first tab's person icon. */
	private PersonActivity person(LoginActivity login) {
		// The person icon sits on the shell's first tab, fetched by its "one" tag, not on the
		// shell itself.
		Activity tab = login(login, PASSENGER, PassengerActivity.class).getLocalActivityManager().getActivity("one");
		click(tab, R.id.person_image);
		return next(tab, PersonActivity.class);
	}

	private PersonSettingActivity settings() {
		PersonActivity person = person();
		click(person, R.id.person_info_layout);
		return next(person, PersonSettingActivity.class);
	}

	/**
	 * Generic so callers get the target page typed; every call starts again from a new login.
	 */
	private <T extends Activity> T settingsRow(int row, Class<T> page) {
		PersonSettingActivity settings = settings();
		click(settings, row);
		return next(settings, page);
	}

	private void save(Activity page) {
		// Every editable page here saves through the title bar's right button.
		click(page, R.id.widget_title_right);
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void personCentreShowsTheUserAndOpensItsRows() {
		PersonActivity person = person();
		assertEquals("张乘客", text(person, R.id.passager_name));
		assertEquals("行政部", text(person, R.id.organization_name));
		click(person, R.id.history_use_car_layout);
		// For these rows only the class of the started intent is checked; the page itself is not
		// built.
		assertEquals(HistoryUseCarActivity.class.getName(), nextIntent(person).getComponent().getClassName());
		click(person, R.id.user_agreement_layout);
		assertEquals(SuggestActivity.class.getName(), nextIntent(person).getComponent().getClassName());
		click(person, R.id.about_layout);
		assertEquals(PassengerAboutActivity.class.getName(), nextIntent(person).getComponent().getClassName());
		click(person, R.id.service_layout);
		// This page is actually opened, to check its title.
		ServiceProvisionActivity terms = next(person, ServiceProvisionActivity.class);
		assertEquals("用户协议", text(terms, R.id.widget_title_text));
		// the hotline: the number shown is the number dialled
		click(person, R.id.share_layout);
		callsFirstSheetItem(person, "4000000000");
		// share hands the app's link to the platform's share sheet
		click(person, R.id.person_set_layout);
		// The share row starts a chooser, so the real share intent is carried inside EXTRA_INTENT.
		Intent share = nextIntent(person).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.example/share/index.html"));
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		PersonActivity person = person();
		Store st = server.store();
		// One token before and none after shows the logout reached the server; the local User row
		// must be gone too.
		assertEquals(1, st.tokens.size());
		click(person, R.id.logout_operation);
		next(person, LoginActivity.class);
		assertTrue(st.tokens.isEmpty());
		assertNull(IovpcApplication.getInstance().getDbManager().findFirst(User.class));
		// the next start asks for a login
		next(launch(), LoginActivity.class);
	}

	@Test
	public void clearCacheRunsToTheEndAndRefusesASecondTap() {
		PersonSettingActivity settings = settings();
		click(settings, R.id.cache_clear_layout);
		confirm("是否确定清除缓存数据");
		// After confirming, the clearing runs on; the progress arc is visible and a second tap
		// meanwhile only shows a wait message.
		advance(10);
		ArcProgress progress = (ArcProgress) settings.findViewById(R.id.arc_progress);
		assertEquals(View.VISIBLE, progress.getVisibility());
		click(settings, R.id.cache_clear_layout);
		assertEquals("清除中，请等待！", toast());
		waitForToast("清除成功");
		// When done the arc reaches 100 and is hidden.
		assertEquals(100, progress.getProgress());
		assertEquals(View.GONE, progress.getVisibility());
	}

	@Test
	public void personInfoIsSavedAndShownAfterANewLogin() {
		PersonActivity person = person();
		click(person, R.id.person_info_layout);
		PersonSettingActivity settings = next(person, PersonSettingActivity.class);
		click(settings, R.id.version_check_layout);
		PersonInfoActivity info = next(settings, PersonInfoActivity.class);
		assertEquals("张乘客", text(info, R.id.nickname));
		type(info, R.id.nickname, "张新名");
		type(info, R.id.phone_current, "13900000009");
		click(info, R.id.female_layout);
		save(info);
		waitForToast("修改成功");
		assertTrue(info.isFinishing());
		Store.Account me = server.store().account("3");
		assertEquals("张新名", me.realName);
		assertEquals("13900000009", me.phone);
		// The female option is stored as gender 0.
		assertEquals("0", me.gender);
		// back on the person page, then after a new login
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(person);
		assertEquals("张新名", text(person, R.id.passager_name));
		click(person, R.id.logout_operation);
		// After logging out and in again the name still shows, so it was saved on the server and
		// not only on screen.
		assertEquals("张新名", text(person(next(person, LoginActivity.class)), R.id.passager_name));
	}

	@Test
	public void personInfoChecksNameAndPhone() {
		PersonInfoActivity info = settingsRow(R.id.version_check_layout, PersonInfoActivity.class);
		// A name of only spaces counts as empty.
		type(info, R.id.nickname, "  ");
		save(info);
		assertEquals("请输入姓名！", toast());
		type(info, R.id.nickname, "张乘客");
		type(info, R.id.phone_current, "");
		save(info);
		assertEquals("请输入电话！", toast());
		// Failed checks keep the page open.
		assertFalse(info.isFinishing());
	}

	@Test
	public void personInfoWantsAGender() {
		// With no stored gender the page opens with none selected, so saving asks for one.
		server.store().account("3").gender = null;
		PersonInfoActivity info = settingsRow(R.id.version_check_layout, PersonInfoActivity.class);
		save(info);
		assertEquals("请选择性别！", toast());
	}

	@Test
	public void passwordChangeLogsOutAndOnlyTheNewOneLogsIn() {
		// The password page reuses field ids: nickname holds the old password,
		// person_info_edit_garden the new one, phone_current the repeat.
		PersonPasswordActivity pw = settingsRow(R.id.map_setting_show_click, PersonPasswordActivity.class);
		type(pw, R.id.nickname, PASSWORD);
		type(pw, R.id.person_info_edit_garden, "654321");
		type(pw, R.id.phone_current, "654321");
		save(pw);
		// A successful change sends the user back to the login page.
		LoginActivity login = next(pw, LoginActivity.class);
		assertEquals("654321", server.store().account("3").password);
		onlyTheNewPasswordLogsIn(login, "654321");
	}

	@Test
	public void passwordChecksShowTheirMessages() {
		PersonPasswordActivity pw = settingsRow(R.id.map_setting_show_click, PersonPasswordActivity.class);
		// Each row is old, new, repeat and the expected toast; rows run in order on the same page,
		// each overwriting all three fields, and cover each empty field, a length under 6, a
		// differing repeat and a new password equal to the old.
		String[][] cases = {
				{"", "654321", "654321", "请输入原密码！"},
				{PASSWORD, "", "654321", "请输入新密码！"},
				{PASSWORD, "654321", "", "请再次输入新密码！"},
				{PASSWORD, "6543", "6543", "密码长度不能小于6位！"},
				{PASSWORD, "654321", "654322", "两次输入的密码不同，请重新输入！"},
				{PASSWORD, PASSWORD, PASSWORD, "新密码与原密码不能相同！"}};
		for (String[] c : cases) {
			type(pw, R.id.nickname, c[0]);
			type(pw, R.id.person_info_edit_garden, c[1]);
			type(pw, R.id.phone_current, c[2]);
			save(pw);
			assertEquals(c[3], toast());
		}
		// None of the refused cases may change the stored password.
		advance(100);
		assertEquals(PASSWORD, server.store().account("3").password);
	}

	@Test
	public void aSuggestionIsSentAndStored() {
		PersonActivity person = person();
		click(person, R.id.user_agreement_layout);
		SuggestActivity suggest = next(person, SuggestActivity.class);
		// nothing typed: send does nothing
		click(suggest, R.id.btn_send);
		advance(100);
		assertFalse(suggest.isFinishing());
		// 201 characters are cut to 200 with a toast, the same pattern as the 30-character reason
		// limit.
		type(suggest, R.id.et_suggest_content, new String(new char[201]).replace('\0', '好'));
		assertEquals("意见反馈不能超过200汉字！", toast());
		assertEquals(200, text(suggest, R.id.et_suggest_content).length());
		type(suggest, R.id.et_suggest_content, "希望增加夜间班车");
		click(suggest, R.id.btn_send);
		waitForToast("您的意见已提交！");
		assertTrue(suggest.isFinishing());
		assertEquals(1, server.store().feedback.size());
		// endsWith is used, so the stored entry may begin with more than the typed text.
		assertTrue(server.store().feedback.get(0).endsWith("希望增加夜间班车"));
	}

	@Test
	public void aboutChecksTheVersionAndReopensTheIntro() {
		PersonActivity person = person();
		click(person, R.id.about_layout);
		PassengerAboutActivity about = next(person, PassengerAboutActivity.class);
		assertEquals("V2.7.2", text(about, R.id.version_name));
		click(about, R.id.version_check_layout);
		waitForToast("当前已是最新版本！");
		Store.Settings set = server.store().settings;
		// isNew 1 with an update URL and prompt makes the next version check report a new version.
		set.isNew = 1;
		set.updateUrl = "http://app.example/download/app.apk";
		set.prompt = "发现新版本";
		click(about, R.id.version_check_layout);
		waitFor(() -> dialog() != null && shadowOf(dialog()).getMessage().toString().equals("发现新版本"));
		// Confirming opens the download URL with ACTION_VIEW and finishes the about page.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		advance(10);
		Intent download = nextIntent(about);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(set.updateUrl, download.getDataString());
		assertTrue(about.isFinishing());
		click(about, R.id.protocol_show_click);
		Intent intro = nextIntent(about);
		assertEquals(ProgressIndicator.class.getName(), intro.getComponent().getClassName());
		// The intro is opened with TYPE 1.
		assertEquals(1, intro.getIntExtra("TYPE", 0));

		// a reply without its data is taken as no new version
		ShadowToast.reset();
		// The version reply is replaced by one carrying only code 0 and no data.
		Replies.answer(server, "/login/version", Map.of("code", "0"));
		click(about, R.id.version_check_layout);
		waitForToast("当前已是最新版本！");
	}
}
