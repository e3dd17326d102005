/*
 * Shows the about screen, with a fixed version label, a row that opens the agreement screen with
 * TYPE 1, and a row that sends a version check. The version check reply goes to a callback built
 * with this activity.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.ProgressIndicator;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class PassengerAboutActivity extends Activity implements View.OnClickListener {

    View agreementView,versionCheckView; String downloadUrl;
    private TextView versionNameText;

    private void checkVersion(){
        RequestParams params = CommonUtil.buildRequestParams(this,"/login/version");
        // The install time sent is a fixed string, not a value read from the device.
        params.addBodyParameter("installDate", "2016-08-18 20:00:00");
        x.http().post(params,new VersionCheckCallback(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_about);
        TitleAndBack back = (TitleAndBack)findViewById(R.id.toolbar);
        back.setBackClickListener(new PassengerAboutCloseListener(this));
        agreementView = findViewById(R.id.protocol_show_click);
        versionCheckView=findViewById(R.id.version_check_layout);
        versionNameText = (TextView)findViewById(R.id.version_name);
        // The version label is hard-coded rather than read from the package info.
        versionNameText.setText("V2.7.2");
        agreementView.setOnClickListener(this);
        versionCheckView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.protocol_show_click:
                Intent intent = new Intent();
                intent.putExtra("TYPE",1);
                intent.setClass(PassengerAboutActivity.this,ProgressIndicator.class);
                startActivity(intent);
                break;
            case R.id.version_check_layout:
                // Each tap on the version row sends a new request, and nothing here stops repeated
                // taps.
                checkVersion();
                break;
        }
    }
}
