/*
 * Hub of the passenger's personal centre. It shows the logged-in user's name and organization and
 * routes taps to the settings, history, suggestion, service terms and about screens, to a one-item
 * call sheet, to app sharing and to logout. The user is taken from the application singleton when
 * the activity is constructed, and onResume re-reads its name and organization on every return.
 * The share library is started in onCreate and stopped in onDestroy, and the activity registers
 * itself with the application.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.ActionSheetBuilder;
import belnonix.iovpcv.mobile.widget.ActionSheetColor;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonActivity extends Activity implements View.OnClickListener {

    TextView nameText,organizationText;
    Button logoutButton;
    /**
     * Field names and layout ids do not line up one to one: servicePhoneView is share_layout and
     * shareView is person_set_layout. onClick switches on ids, so share_layout opens the call
     * sheet and person_set_layout starts sharing.
     */
    View settingView,historyView,shareView,suggestView,serviceProvisionView,aboutView,servicePhoneView;
    private User user = IovpcApplication.getInstance().getUser();

    /**
     * 防止重复点击退出登录
     */
    boolean canLogout = true;

    /**
     * 一键分享应用
     */
    private void share(){
        // The title link, page link and site link all point to the same share page, and the share
        // sheet is shown over this activity.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("车队企业版");
        oks.setTitleUrl("http://app.example/share/index.html");
        oks.setText("您身边车辆管理的智慧伙伴");
        oks.setImageUrl("http://static.example/res/app_icon.png");
        oks.setUrl("http://app.example/share/index.html");
        oks.setComment("您身边车辆管理的智慧伙伴");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://app.example/share/index.html");
        oks.show(PersonActivity.this);
    }

    /**
     * Posts to the logout endpoint with only the common request parameters. The reply goes to a
     * callback built with this activity.
     */
    private void logout(){
        RequestParams params = CommonUtil.buildRequestParams(this,"/login/logout");
        x.http().post(params,new PersonLogoutCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        IovpcApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_passenger_person);
        TitleAndBack back = (TitleAndBack)findViewById(R.id.toolbar);
        back.setBackClickListener(new PersonBackListener(this));
        nameText = (TextView)findViewById(R.id.passager_name);
        organizationText = (TextView)findViewById(R.id.organization_name);

        logoutButton = (Button)findViewById(R.id.logout_operation);

        settingView = findViewById(R.id.person_info_layout);
        historyView = findViewById(R.id.history_use_car_layout);
        suggestView = findViewById(R.id.user_agreement_layout);
        serviceProvisionView = findViewById(R.id.service_layout);
        shareView = findViewById(R.id.person_set_layout);
        aboutView = findViewById(R.id.about_layout);
        servicePhoneView = findViewById(R.id.share_layout);
        servicePhoneView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        settingView.setOnClickListener(this);
        historyView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        suggestView.setOnClickListener(this);
        serviceProvisionView.setOnClickListener(this);
        aboutView.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // Pairs with the initSDK call in onCreate.
        ShareSDK.stopSDK();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so changes made to this same User object elsewhere
        // show up here without a reload.
        nameText.setText(user.getRealName());
        organizationText.setText(user.getBeloingOrgName());
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.logout_operation:
                // The flag is cleared before the request goes out, so a second tap during logout
                // does nothing. This class never sets it back to true.
                if(canLogout){
                    canLogout = false;
                    logout();
                }
                break;
            case R.id.person_info_layout:
                Intent intent = new Intent();
                intent.setClass(PersonActivity.this,PersonSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.history_use_car_layout:
                intent = new Intent();
                intent.setClass(PersonActivity.this,HistoryUseCarActivity.class);
                startActivity(intent);
                break;
            case R.id.user_agreement_layout:
                intent = new Intent();
                intent.setClass(PersonActivity.this,SuggestActivity.class);
                startActivity(intent);
                break;
            case R.id.service_layout:
                intent = new Intent();
                intent.setClass(PersonActivity.this,ServiceProvisionActivity.class);
                startActivity(intent);
                break;
            case R.id.share_layout:
                // The sheet holds a single number item. Tapping it hands off to a listener built
                // with this activity, while cancel or a tap outside only closes the sheet.
                new ActionSheetBuilder(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("4000000000", ActionSheetColor.Blue, new  PersonCallListener(PersonActivity.this)).show();
                break;
            case R.id.person_set_layout:
                share();
                break;
            case R.id.about_layout:
                intent = new Intent();
                intent.setClass(PersonActivity.this,PassengerAboutActivity.class);
                startActivity(intent);
                break;
        }
    }
}
