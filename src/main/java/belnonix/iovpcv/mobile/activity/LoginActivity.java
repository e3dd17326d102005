/*
 * Shows the sign-in screen and, when the local database already holds a user with a non-empty
 * account id and token, skips it by opening the screen for that user's type and finishing. The
 * organisation logo and name read from the database in the same pass are applied to views once the
 * layout is inflated, and the last known account name prefills the form. A valid form posts the
 * account name and password to "/login/validate" and hands the reply to LoginCallback; while the
 * requesting flag is false, further posts are blocked. The static accountName outlives the
 * instance and is cleared only in onDestroy.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.OrgInfo;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.InputMethodRelativeLayout;
import belnonix.iovpcv.mobile.widget.LengthLimitWatcher;
import belnonix.iovpcv.mobile.widget.LineEditText;
import belnonix.iovpcv.mobile.widget.SizeChangedListener;

import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class LoginActivity extends Activity implements View.OnClickListener,
		SizeChangedListener {
	/**
	 * Static, so a value set by one instance or by another class survives into the next onCreate
	 * and onResume and prefills the account field.
	 */
	public static String accountName;
	/**
	 * Points at the live instance from onCreate until onDestroy so other classes can reach it;
	 * null otherwise.
	 */
	public static Activity current = null;

	/**
	 * True means a new login request may be sent; login() sets it to false before posting.
	 */
	boolean requesting = true;
	private String password;
	private ImageView logoView;
	private String logoUrl;
	private TextView orgNameView;
	private String orgName;
	private TextView forgetPasswordView;
	private TextView registerView;
	private LineEditText accountInput;
	private LineEditText passwordInput;
	private Button loginButton;
	private InputMethodRelativeLayout rootLayout;
	private LinearLayout bottomLayout;
	/**
	 * Logos load at 200 by 200, are stretched with FIT_XY, and fall back to the default login logo
	 * if loading fails.
	 */
	public ImageOptions imageOptions = new ImageOptions.Builder()
			.setPlaceholderScaleType(ScaleType.FIT_XY)
			.setFailureDrawableId(R.mipmap.login_logo_default).setSize(200, 200)
			.setIgnoreGif(false).setImageScaleType(ScaleType.FIT_XY).build();

	/**
	 * 自动登录
	 */
	private void autoLogin() {
		// Runs before setContentView, so it only stores logoUrl and orgName here; onCreate applies
		// them to the views afterwards.
		try {
			List<User> user = IovpcApplication.getInstance().getDbManager()
					.selector(User.class).findAll();
			List<OrgInfo> orgInfo = IovpcApplication.getInstance()
					.getDbManager().selector(OrgInfo.class).findAll();
			// Only the first OrgInfo row is used; a null logo or name leaves the field's earlier
			// value.
			if (orgInfo != null && orgInfo.size() > 0) {
				if (orgInfo.get(0).getLogo() != null) {
					logoUrl = orgInfo.get(0).getLogo();
				}
				if (orgInfo.get(0).getOrgName() != null) {
					orgName = orgInfo.get(0).getOrgName();
				}
			}
			// Only the first stored user is considered, and both its account id and token must be
			// non-empty to count as a saved session.
			if (user != null && user.size() > 0
					&& !user.get(0).getAccId().equals("")
					&& !user.get(0).getToken().equals("")) {
				// Installs the stored user as the application's current user before the target
				// screen starts.
				IovpcApplication.getInstance().setUser(user.get(0));
				Intent intent = new Intent();
				// User type "3" opens AdminActivity, "2" opens PassengerActivity and "1" opens
				// DriverActivity.
				if (user.get(0).getuType().equals("3")) {
					intent.setClass(LoginActivity.this, AdminActivity.class);
					String resSwitch = user.get(0).getUserinfor_autograph();
					// The string is split only when it contains a comma. For example, "a,b" gives
					// resSwitches {"a","b"}, and "a" is passed as "resSwitch".
					if (resSwitch != null && !resSwitch.equals("") && resSwitch.contains(",")) {
						IovpcApplication.resSwitches = resSwitch.split(",");

						if (IovpcApplication.resSwitches != null
								&& IovpcApplication.resSwitches.length > 0)
							intent.putExtra("resSwitch",
									IovpcApplication.resSwitches[0]);
					}
				} else if (user.get(0).getuType().equals("2")) {
					intent.setClass(LoginActivity.this,
							PassengerActivity.class);
				} else if (user.get(0).getuType()
						.equals("1")) {
					intent.setClass(LoginActivity.this, DriverActivity.class);
				} else {
					// An unknown user type clears the stored users and keeps the login form, as the
					// splash does.
					IovpcApplication.getInstance().getDbManager().delete(User.class);
					// Returning here skips startActivity and finish, so onCreate goes on to show
					// the form.
					return;
				}
				startActivity(intent);
				// Finishing keeps the login screen off the back stack; onCreate still inflates the
				// layout after autoLogin returns.
				finish();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登陆到服务器
	 */
	private void login() {
		// While the flag is false, repeated taps only show a wait message and do not send a second
		// request.
		if (requesting) {
			requesting = false;
			// Sends the static accountName and the password field, both filled in onClick.
			RequestParams params = CommonUtil.buildRequestParams(this,
					"/login/validate");
			params.addBodyParameter("accName", accountName);
			params.addBodyParameter("accPasswd", password);
			x.http().post(params, new LoginCallback(this));
		} else {
			Toast.makeText(this, "登录中，请稍后！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 *通知消息栏中取消通知
	 */
	private void cancelNotification() {
		NotificationManager noticeManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels any notification posted under this id.
		noticeManager.cancel(10000);
	}

	@Override
	public void onSizeChanged(boolean flag, int w, int h) {
		// flag comes from the InputMethodRelativeLayout size callback: true shifts the root up by
		// 10 pixels and hides the bottom bar, and false restores both.
		if (flag) {
			rootLayout.setPadding(0, -10, 0, 0);
			bottomLayout.setVisibility(View.GONE);
		} else {
			rootLayout.setPadding(0, 0, 0, 0);
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_login:
			// Both inputs are trimmed before the checks, so a password made only of spaces counts
			// as empty. The checks run in order (account, then password, then length): "12345" is
			// rejected as too short and "123456" goes on to login().
			accountName = accountInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			if (accountName.equals("")) {
				Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
			} else if (password.equals("")) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			} else if (password.length() < 6) {
				Toast.makeText(this, "密码长度不能小于6位！", Toast.LENGTH_SHORT).show();
			} else {
				login();
			}
			break;
		case R.id.login_forget_password_textview:
			Intent forgetPassword = new Intent();
			forgetPassword.setClass(this, ForgetPasswordActivity.class);
			startActivity(forgetPassword);
			break;
		case R.id.login_regeist_txt:
			Intent regist = new Intent();
			regist.setClass(this, RegistOneActivity.class);
			startActivity(regist);
			break;
		case R.id.login_environment:
			Intent intent = new Intent(LoginActivity.this,
					EnvironmentActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// autoLogin needs no views, so it runs before setContentView; if it forwards, the rest of
		// onCreate still runs on the finishing activity.
		cancelNotification();
		current = this;
		autoLogin();
		setContentView(R.layout.activity_login);
		logoView = (ImageView) findViewById(R.id.login_logo);
		accountInput = (LineEditText) findViewById(R.id.login_accname);
		passwordInput = (LineEditText) findViewById(R.id.login_password);
		rootLayout = (InputMethodRelativeLayout) findViewById(R.id.login_root_layout);
		loginButton = (Button) findViewById(R.id.login_login);
		orgNameView = (TextView) findViewById(R.id.login_org_name);
		forgetPasswordView = (TextView) findViewById(R.id.login_forget_password_textview);
		registerView = (TextView) findViewById(R.id.login_regeist_txt);
		bottomLayout = (LinearLayout) findViewById(R.id.login_bottom);
		/**
		 * 加载当前用户的账号和所属单位
		 */
		if (IovpcApplication.getInstance().getUser() != null) {
			accountName = IovpcApplication.getInstance().getUser().getAccName();
			orgNameView.setText(IovpcApplication.getInstance().getUser()
					.getBeloingOrgName());
		}
		if (orgName != null) {
			orgNameView.setText(orgName);
		}
		if (!TextUtils.isEmpty(logoUrl)) {
			x.image().bind(logoView, logoUrl, imageOptions);
		}
		/**
		 * 填入上一次登录时的用户账号
		 */
		if (accountName != null) {
			accountInput.setText(accountName);
			passwordInput.requestFocus();
			passwordInput.requestFocusFromTouch();
		}
		loginButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		findViewById(R.id.login_environment).setOnClickListener(this);
		rootLayout.setOnSizeChangedListener(this);
		// The watcher is given a limit of 30 for the password field.
		passwordInput.addTextChangedListener(new LengthLimitWatcher(30,
				passwordInput));
	}

	@Override
	protected void onDestroy() {
		// Clearing the statics drops the reference held in current and stops a later instance from
		// inheriting this account name.
		current = null;
		accountName = null;
		password = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Picks up any accountName set while this screen was in the background and moves focus to
		// the password field.
		if (accountName != null && !accountName.equals("")) {
			accountInput.setText(accountName);
			passwordInput.requestFocus();
			passwordInput.requestFocusFromTouch();
		}
	}
}
