/*
 * Resets a password with a phone number and an SMS code. The send button checks the phone, starts
 * a 60-second countdown, sets codeSent and posts a code request. registone_button_next_onclick
 * checks every field in turn and then posts the code for checking to VerifyCodeCheckCallback.
 * submitNewPassword sends phone, code and new password to the reset endpoint. Its fields come from
 * the last next-button press, so that press must happen first.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.LengthLimitWatcher;
import belnonix.iovpcv.mobile.widget.TimeButton;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 忘记密码页面。
 * <p>
 * 通过手机号和验证码设置新密码。
 */
public class ForgetPasswordActivity extends Activity implements View.OnClickListener {
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText verifyCodeInput;
    private Button nextButton;
    private TimeButton sendCodeButton;
    String phone;
    private String verifyCode, password;
    /**
     * Set to true only after a valid phone is sent for a code, and never cleared. It blocks the
     * next step until at least one code request has been made.
     */
    private boolean codeSent = false;

    /**
     * Uses the phone and verifyCode fields stored by the last next-button press, so it must follow
     * that validation.
     */
    private void submitVerifyCode() {
        RequestParams params = CommonUtil.buildRequestParams(this,"/login/checkverifycode");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("verifyCode", verifyCode);

        // The check is asynchronous, and the activity takes no further step here; the outcome is
        // handled in VerifyCodeCheckCallback.
        x.http().post(params, new VerifyCodeCheckCallback(this));
    }

    private void requestVerifyCode(String phone) {
        RequestParams params = CommonUtil.buildRequestParams(this,"/login/verifycode");
        params.addBodyParameter("phone", phone);

        x.http().post(params, new SendVerifyCodeCallback(this));
    }

    /**
     * Nothing in this class calls this method. It reads the phone, verifyCode and password fields,
     * which must already hold the validated values.
     */
    final void submitNewPassword(){
        RequestParams params = CommonUtil.buildRequestParams(this,"/login/newpasswd");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("verifycode", verifyCode);
        params.addBodyParameter("passwd", password);

        x.http().post(params, new PasswordResetCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rigister:
                // Here the phone is read without trimming, so isValidPhone sees the text exactly
                // as typed.
                phone = phoneInput.getText().toString();
                if (phone.equals("")) {
                    Toast.makeText(this, "请先输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    if (CommonUtil.isValidPhone(phone)) {
                        // The flag and the countdown are set before the request is sent, so they
                        // stay set even if the request fails.
                        codeSent = true;
                        sendCodeButton.start();
                        requestVerifyCode(phone);
                    } else {
                        Toast.makeText(this, "请先输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_protocol:
                // The protocol link only shows a toast.
                Toast.makeText(this, "用户协议", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);

        ((TitleAndBack) findViewById(R.id.web_TitleAndBack)).setBackClickListener(new ForgetPasswordFinishListener(this));


        phoneInput = (EditText) findViewById(R.id.et_login_phone);
        passwordInput = (EditText) findViewById(R.id.et_login_password);
        verifyCodeInput = (EditText) findViewById(R.id.et_login_yanzhengma);
        nextButton = (Button) findViewById(R.id.registone_button_next);
        sendCodeButton = (TimeButton) findViewById(R.id.btn_rigister);
        // 60000 ms gives a 60-second countdown between the before and after labels.
        sendCodeButton.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(60000L);

        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        // LengthLimitWatcher gets a limit of 11 for the phone field and 30 for the password field.
        phoneInput.addTextChangedListener(new LengthLimitWatcher(11, phoneInput));
        passwordInput.addTextChangedListener(new LengthLimitWatcher(30, passwordInput));
    }

    @Override
    protected void onDestroy() {
        // The entered credentials are dropped before the superclass teardown.
        phone = null;
        verifyCode = null;
        password = null;

        super.onDestroy();
    }

    /**
     * This handler is public and takes a View, the shape an XML onClick handler needs. It stores
     * the trimmed values, then stops at the first failed check, with a toast for each one.
     */
    public void registone_button_next_onclick(View view) {
        phone = phoneInput.getText().toString().trim();
        verifyCode = verifyCodeInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (phoneInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
        } else if (verifyCodeInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (passwordInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (!CommonUtil.isValidPhone(phone)) {
            Toast.makeText(this, "请先输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (verifyCode.length() != 4) {
            // The code must have exactly 4 characters: "123" has length 3 and is rejected here.
            Toast.makeText(this, "请先输入正确的验证码码", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            // The password needs at least 6 characters: "12345" has length 5 and stops here.
            Toast.makeText(this, "密码长度必须大于或等于6位数字", Toast.LENGTH_SHORT).show();
        } else if (!codeSent) {
            // This check comes last, so the field errors above are reported even before any code
            // has been requested.
            Toast.makeText(this, "请点击获取验证码，输入正确的验证码！", Toast.LENGTH_SHORT).show();
        } else {
            // Only this final branch reaches the server, posting the code for checking.
            submitVerifyCode();
        }
    }
}
