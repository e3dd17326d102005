/*
 * Collects the phone number, SMS code and password for the first registration step. Tapping the
 * code button checks the number, starts the button countdown and posts a code request. The next
 * button runs local checks in a fixed order and, if all of them pass, posts an account check. Each
 * request is sent with a callback object that receives this activity. The package-visible phone,
 * code and password fields are filled from the inputs before the account check is posted.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.passenger.ServiceProvisionActivity;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.LengthLimitWatcher;
import belnonix.iovpcv.mobile.widget.TimeButton;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 注册第一步，输入手机号码，获取验证码，设置密码
 */
public class RegistOneActivity extends Activity implements View.OnClickListener {
	/**
	 * Set to the instance being created in onCreate, giving a static handle to the latest one.
	 */
	public static Activity currentActivity = null;

	private Button nextButton;
	private TimeButton verifyButton;
	private EditText phoneEdit, passwordEdit, verifyCodeEdit;
	private TextView agreementText;
	/**
	 * Becomes true only after a code request is sent for a valid number; the next button will not
	 * continue until then.
	 */
	private boolean codeRequested = false;

	String phone;
	String verifyCode;
	String password;

	/**
	 * Posts the phone number to the verify-code endpoint; RegistOneSmsCallback receives the reply.
	 */
	private void requestVerifyCode(String phone) {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/login/verifycode");
		params.addBodyParameter("phone", phone);
		x.http().post(params, new RegistOneSmsCallback(this));
	}

	/**
	 * Package-visible, so other classes in this package can call it; it posts phone and code
	 * together, with RegistOneSubmitCallback receiving the answer.
	 */
	final void checkVerifyCode(String phone, String verifyCode) {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/login/checkverifycode");
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("verifyCode", verifyCode);
		x.http().post(params, new RegistOneSubmitCallback(this));
	}

	/**
	 * The account check is the last step of the next button's flow; RegistOneVerifyCallback
	 * handles the answer.
	 */
	private void checkAccount(String phone) {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/login/checkaccount");
		params.addBodyParameter("phone", phone);
		x.http().post(params, new RegistOneVerifyCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registone_button_verifycode:
			phone = phoneEdit.getText().toString();
			// The number is read untrimmed here, so an entry of only spaces is not empty and falls
			// through to the validity check.
			if (phone.equals("")) {
				Toast.makeText(RegistOneActivity.this, "请先输入手机号码", Toast.LENGTH_SHORT).show();
			} else if (CommonUtil.isValidPhone(phone)) {
				// Set before the request goes out, so a later request failure does not clear it.
				codeRequested = true;
				verifyButton.start();
				requestVerifyCode(phone);
			} else {
				Toast.makeText(RegistOneActivity.this, "请先输入正确的手机号码", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.registone_textview_agreement:
			Intent i = new Intent();
			i.setClass(RegistOneActivity.this, ServiceProvisionActivity.class);
			// Passes the TYPE extra with value 1 to the service provision screen.
			i.putExtra("TYPE", 1);
			startActivity(i);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;
		setContentView(R.layout.activity_regist_one);

		TitleAndBack closeBtn = (TitleAndBack) findViewById(R.id.title_back);
		closeBtn.setBackClickListener(new RegistOneCloseListener(this));
		agreementText = (TextView) findViewById(R.id.registone_textview_agreement);

		phoneEdit = (EditText) findViewById(R.id.registone_edit_account);
		passwordEdit = (EditText) findViewById(R.id.registone_edit_password);
		verifyCodeEdit = (EditText) findViewById(R.id.registone_edit_verifycode);
		nextButton = (Button) findViewById(R.id.registone_button_next);
		verifyButton = (TimeButton) findViewById(R.id.registone_button_verifycode);
		agreementText.setOnClickListener(this);
		verifyButton.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(60000L);
		verifyButton.setOnClickListener(this);
		// The watchers get limit 11 for the phone field and 30 for the password field.
		phoneEdit.addTextChangedListener(new LengthLimitWatcher(11, phoneEdit));
		passwordEdit.addTextChangedListener(new LengthLimitWatcher(30, passwordEdit));
	}

	public void registone_button_next_onclick(View v) {
		// Trimmed copies are stored in the fields, and phone is then passed to checkAccount.
		phone = phoneEdit.getText().toString().trim();
		verifyCode = verifyCodeEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();

		// Checks run in order and only the first failure is shown: empty fields, phone format,
		// code length exactly 4, password at least 6 characters, then whether a code was
		// requested. For example, a valid phone with a 5-digit code stops at the code-length
		// toast.
		if (phoneEdit.getText().toString().trim().equals("")) {
			Toast.makeText(RegistOneActivity.this, "请输入电话号码", Toast.LENGTH_SHORT).show();
		} else if (verifyCodeEdit.getText().toString().trim().equals("")) {
			Toast.makeText(RegistOneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (passwordEdit.getText().toString().trim().equals("")) {
			Toast.makeText(RegistOneActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
		} else if (!CommonUtil.isValidPhone(phone)) {
			Toast.makeText(RegistOneActivity.this, "请先输入正确的手机号码", Toast.LENGTH_SHORT).show();
		} else if (verifyCode.length() != 4) {
			Toast.makeText(RegistOneActivity.this, "请先输入正确的验证码码", Toast.LENGTH_SHORT).show();
		} else if (password.length() < 6) {
			Toast.makeText(RegistOneActivity.this, "密码长度必须大于或等于6位数字", Toast.LENGTH_SHORT).show();
		} else if (!codeRequested) {
			Toast.makeText(RegistOneActivity.this, "请点击获取验证码，输入正确的验证码！", Toast.LENGTH_SHORT).show();
		} else {
			checkAccount(phone);
		}

	}

}
