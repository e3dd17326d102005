/*
 * Second registration step: reads the phone, password and code passed from the first step, lets
 * the user enter an organization code and a real name, and has them pick gender and user type by
 * tapping layouts, then posts everything to the register endpoint. Tapping a choice layout updates
 * icons, text colors and the stored code, and hides the keyboard. Submission checks run in order,
 * and a toast reports the first missing item. register runs only when every item is set.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegistTwoActivity extends Activity implements View.OnClickListener {
	private EditText realNameEdit, orgCodeEdit;
	private ImageView maleIcon, femaleIcon, type2Icon, type1Icon;
	private TextView maleText, femaleText, type1Text, type2Text;
	private View maleLayout, femaleLayout, type1Layout, type2Layout;
	private InputMethodManager inputMethodManager;

	/**
	 * phone is package-visible; password and verifyCode are copied from the intent extras.
	 */
	String phone;
	private String password;
	private String verifyCode;
	private String orgId;
	private String realName;
	// 2表示尚未选择性别
	private int gender = 2;
	// 1为车主，2为乘客，0表示尚未选择
	private int userType = 0;

	/**
	 * Every value goes as a form parameter, and gender and userType are sent as decimal strings;
	 * for example, male and passenger give "1" and "2". RegistTwoSubmitCallback receives the
	 * reply.
	 */
	private void register() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/login/register");
		params.addBodyParameter("accName", phone);
		params.addBodyParameter("accPwd", password);
		params.addBodyParameter("orgId", orgId);
		params.addBodyParameter("realName", realName);
		params.addBodyParameter("gender", String.valueOf(gender));
		params.addBodyParameter("userType", String.valueOf(userType));
		params.addBodyParameter("verifyCode", verifyCode);
		x.http().post(params, new RegistTwoSubmitCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Each branch turns one icon on and its partner off, colors the chosen label, greys the
		// other with rgb(203,203,203), stores the code and hides the keyboard through
		// orgCodeEdit's window token.
		switch (v.getId()) {
		case R.id.registtwo_rl_male:
			femaleIcon.setImageResource(R.mipmap.regist_female_off);
			maleIcon.setImageResource(R.mipmap.regist_male_on);
			maleText.setTextColor(Color.rgb(41, 171, 226));
			femaleText.setTextColor(Color.rgb(203, 203, 203));
			// Male is 1 and female 0, which leaves 2 to mean no choice yet.
			gender = 1;
			inputMethodManager.hideSoftInputFromWindow(
					orgCodeEdit.getWindowToken(), 0);
			break;
		case R.id.registtwo_rl_female:
			maleIcon.setImageResource(R.mipmap.regist_male_off);
			femaleIcon.setImageResource(R.mipmap.regist_female_on);
			femaleText.setTextColor(Color.rgb(244, 86, 127));
			maleText.setTextColor(Color.rgb(203, 203, 203));
			gender = 0;
			inputMethodManager.hideSoftInputFromWindow(
					orgCodeEdit.getWindowToken(), 0);
			break;
		// The layout with id registtwo_rl_1 drives the type2 views and selects passenger, userType
		// 2; registtwo_rl_2 does the reverse with driver, userType 1.
		case R.id.registtwo_rl_1:
			type2Icon.setImageResource(R.mipmap.regist_passenger_on);
			type1Icon.setImageResource(R.mipmap.regist_driver_off);
			type2Text.setTextColor(Color.rgb(41, 171, 226));
			type1Text.setTextColor(Color.rgb(203, 203, 203));
			userType = 2;
			inputMethodManager.hideSoftInputFromWindow(
					orgCodeEdit.getWindowToken(), 0);
			break;
		case R.id.registtwo_rl_2:
			type1Icon.setImageResource(R.mipmap.regist_driver_on);
			type2Icon.setImageResource(R.mipmap.regist_passenger_off);
			type1Text.setTextColor(Color.rgb(247, 147, 30));
			type2Text.setTextColor(Color.rgb(203, 203, 203));
			userType = 1;
			inputMethodManager.hideSoftInputFromWindow(
					orgCodeEdit.getWindowToken(), 0);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_two);

		// PHONE, PASSWORD and VERIFICATION come from the first step; getStringExtra gives null for
		// any extra that is absent.
		Intent intent = getIntent();
		phone = intent.getStringExtra("PHONE");
		password = intent.getStringExtra("PASSWORD");
		verifyCode = intent.getStringExtra("VERIFICATION");

		TitleAndBack closeBtn = (TitleAndBack) findViewById(R.id.title_back);
		closeBtn.setBackClickListener(new RegistTwoCloseListener(this));

		realNameEdit = (EditText) findViewById(R.id.registtwo_edit_realname);
		orgCodeEdit = (EditText) findViewById(R.id.registtwo_edit_organizationcode);

		maleIcon = (ImageView) findViewById(R.id.registtwo_img_male);
		femaleIcon = (ImageView) findViewById(R.id.registtwo_img_female);
		maleText = (TextView) findViewById(R.id.registtwo_txt_male);
		femaleText = (TextView) findViewById(R.id.registtwo_txt_female);
		type2Icon = (ImageView) findViewById(R.id.registtwo_img_2);
		type1Icon = (ImageView) findViewById(R.id.registtwo_img_1);
		type1Text = (TextView) findViewById(R.id.registtwo_txt_1);
		type2Text = (TextView) findViewById(R.id.registtwo_txt_2);

		maleLayout = findViewById(R.id.registtwo_rl_male);
		femaleLayout = findViewById(R.id.registtwo_rl_female);
		// Names and ids cross here: type1Layout is the rl_2 view and type2Layout is rl_1. This
		// matches the onClick branches, which map rl_2 to driver and rl_1 to passenger.
		type1Layout = findViewById(R.id.registtwo_rl_2);
		type2Layout = findViewById(R.id.registtwo_rl_1);

		maleLayout.setOnClickListener(this);
		femaleLayout.setOnClickListener(this);
		type1Layout.setOnClickListener(this);
		type2Layout.setOnClickListener(this);
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Opens the keyboard on the organization code field at once; tapping any choice layout
		// later hides it.
		inputMethodManager.showSoftInput(orgCodeEdit, InputMethodManager.SHOW_FORCED);
	}

	public void registone_button_over_onclick(View v) {
		// Both values are trimmed, so input of only spaces counts as empty.
		orgId = orgCodeEdit.getText().toString().trim();
		realName = realNameEdit.getText().toString().trim();

		// The order is organization code, real name, gender still 2, then userType still 0. For
		// example, a filled name and code with no gender tapped stops at the gender toast.
		if (orgId.equals("")) {
			Toast.makeText(RegistTwoActivity.this, "请输入机构码！", Toast.LENGTH_SHORT)
					.show();
		} else if (realName.equals("")) {
			Toast.makeText(RegistTwoActivity.this, "请输入真实姓名！", Toast.LENGTH_SHORT)
					.show();
		} else if (gender == 2) {
			Toast.makeText(RegistTwoActivity.this, "请选择您的性别！", Toast.LENGTH_SHORT)
					.show();
		} else if (userType == 0) {
			Toast.makeText(RegistTwoActivity.this, "请选择您的类型！", Toast.LENGTH_SHORT)
					.show();
		} else {
			register();
		}
	}
}
