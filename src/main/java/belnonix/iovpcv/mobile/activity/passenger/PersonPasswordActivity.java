/*
 * Lets the user change the account password. There are three boxes, for the current, new and
 * repeated password. Back and save on the title bar go to listener objects built with this
 * activity.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonPasswordActivity extends Activity implements View.OnClickListener {

    EditText oldPasswordEdit,newPasswordEdit,confirmPasswordEdit;

    String oldPassword,newPassword,confirmPassword;

    /**
     * Posts the current password as psw and the new one as nPsw. Both are read from the String
     * fields rather than the boxes, so those fields must be filled before this call.
     */
    final void updatePassword(){
        RequestParams rp = CommonUtil.buildRequestParams(this,"/individual/updateaccpsw");
        rp.addBodyParameter("psw",oldPassword);
        rp.addBodyParameter("nPsw",newPassword);
        x.http().post(rp,new PersonPasswordCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_password);
        TitleAndBack back = (TitleAndBack)findViewById(R.id.toolbar);
        back.setBackClickListener(new PersonPasswordBackListener(this));
        oldPasswordEdit = (EditText)findViewById(R.id.nickname);
        newPasswordEdit = (EditText)findViewById(R.id.person_info_edit_garden);
        confirmPasswordEdit = (EditText)findViewById(R.id.phone_current);
        back.setOnRightClick(new PersonPasswordSaveListener(this));
    }

    @Override
    public void onClick(View v) {

    }
}
