/*
 * Edits the user's real name, phone and gender, and posts them to the account update endpoint. The
 * form is filled from the application's User when the screen is created. Gender is chosen by
 * tapping one of two rows, which recolours both rows and sets the gender field. Back and save on
 * the title bar go to listener objects built with this activity. updateInfo sends the realName and
 * phone fields exactly as they stand.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonInfoActivity extends Activity implements View.OnClickListener {

    EditText nameEdit;
    EditText phoneEdit;
    private View maleLayout,femaleLayout;

    /**
     * 性别：0 女，1 男，2 未设置
     */
    int gender = 2;

    private ImageView femaleIcon,maleIcon;
    private TextView femaleText,maleText;

    private InputMethodManager inputMethodManager;
    private User user = IovpcApplication.getInstance().getUser();
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.male_layout:
                maleIcon.setImageResource(R.drawable.ic_male_p);
                femaleIcon.setImageResource(R.drawable.ic_male_n);
                maleText.setTextColor(Color.rgb(41,171,226));
                femaleText.setTextColor(Color.rgb(203,203,203));
                gender = 1;
                inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                break;
            case R.id.female_layout:
                femaleIcon.setImageResource(R.drawable.ic_female_p);
                maleIcon.setImageResource(R.drawable.ic_male_n_d);
                femaleText.setTextColor(Color.rgb(244,86,127));
                maleText.setTextColor(Color.rgb(203,203,203));
                gender = 0;
                inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                break;
        }
    }

    /**
     * updateInfo posts these fields, not the edit boxes, so their values must be copied from
     * nameEdit and phoneEdit before it runs.
     */
    String realName,phone;

     final void updateInfo(){
        RequestParams params = CommonUtil.buildRequestParams(this,"/individual/updateaccinfo");
        params.addBodyParameter("realName",realName);
        // A user who never tapped a row and had no stored gender sends "2".
        params.addBodyParameter("gender",String.valueOf(gender));
        params.addBodyParameter("phone",phone);
        x.http().post(params,new PersonInfoUpdateCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        TitleAndBack back = (TitleAndBack)findViewById(R.id.toolbar);
        nameEdit = (EditText)findViewById(R.id.nickname);
        phoneEdit= (EditText)findViewById(R.id.phone_current);

        femaleIcon = (ImageView)findViewById(R.id.female_sex_icon);
        maleIcon = (ImageView)findViewById(R.id.male_sex_icon);
        maleText = (TextView)findViewById(R.id.male_sex_text);
        femaleText = (TextView)findViewById(R.id.sexy_female);

        maleLayout = findViewById(R.id.male_layout);
        femaleLayout = findViewById(R.id.female_layout);

        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);

        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the name box as soon as the screen is created. Choosing a
        // gender row hides it again.
        inputMethodManager.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);

        nameEdit.setText(user.getRealName());
        // The phone box keeps its layout text when no phone number is stored.
        if(user.getMobilePhone() != null){
            phoneEdit.setText(user.getMobilePhone());
        }
        // A stored "0" selects female, and any other non-null value selects male, so "1" and "2"
        // both give male. A null value leaves gender at 2 and highlights neither row here.
        if(user.getUserinfor_gender() != null){
            if(user.getUserinfor_gender().equals("0")){
                femaleIcon.setImageResource(R.drawable.ic_female_p);
                maleIcon.setImageResource(R.drawable.ic_male_n_d);
                femaleText.setTextColor(Color.rgb(244,86,127));
                maleText.setTextColor(Color.rgb(203,203,203));
                gender = 0;
            }else{
                maleIcon.setImageResource(R.drawable.ic_male_p);
                femaleIcon.setImageResource(R.drawable.ic_male_n);
                maleText.setTextColor(Color.rgb(41,171,226));
                femaleText.setTextColor(Color.rgb(203,203,203));
                gender = 1;
            }
        }

        back.setBackClickListener(new PersonInfoBackListener(this));
        back.setOnRightClick(new PersonInfoSaveListener(this));
    }
}
