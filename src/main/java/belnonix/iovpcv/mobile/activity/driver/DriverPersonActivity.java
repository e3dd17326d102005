/*
 * Driver's personal menu: its rows open other screens, share the app, offer a hotline call and log
 * out. onClick dispatches on the tapped view's id, and every row registered in onCreate routes to
 * it. ShareSDK is initialized in onCreate and again before each share, and stopped in onDestroy.
 * onResume rewrites the name and organization texts from the User object read when the activity
 * was created. Logout posts to "/login/logout" and hands the reply to LogoutCallback.
 */
package belnonix.iovpcv.mobile.activity.driver;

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
import belnonix.iovpcv.mobile.activity.passenger.HistoryUseCarActivity;
import belnonix.iovpcv.mobile.activity.passenger.PassengerAboutActivity;
import belnonix.iovpcv.mobile.activity.passenger.PersonSettingActivity;
import belnonix.iovpcv.mobile.activity.passenger.ServiceProvisionActivity;
import belnonix.iovpcv.mobile.activity.passenger.SuggestActivity;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.ActionSheetBuilder;
import belnonix.iovpcv.mobile.widget.ActionSheetColor;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class DriverPersonActivity extends Activity
        implements View.OnClickListener
{
    TextView realNameText;
    TextView orgNameText;
    Button logoutButton;
    View personSettingButton;
    View historyUseCarButton;
    View driverHistoryButton;
    View shareButton;
    View suggestButton;
    View serviceButton;
    View aboutButton;
    View hotlineButton;
    /**
     * Read once from the application when the activity object is created; onResume reads its name
     * and organization from this same object each time.
     */
    private User currentUser = IovpcApplication.getInstance().getUser();
    /**
     * Nothing in this class sets it back to true. Being package-visible, it can only be re-enabled
     * by code outside this class.
     */
    boolean canLogout = true;

    private void shareApp()
    {
        // Initializes the SDK again before building the share, then fills OnekeyShare with the
        // title, text, image and links and shows it.
        ShareSDK.initSDK(this);
        OnekeyShare share = new OnekeyShare();
        share.setTitle("车联企业版");
        share.setTitleUrl("http://app.fleet.example/share/index.html");
        share.setText("您身边车辆管理的智慧伙伴");
        share.setImageUrl("http://res.fleet.example/res/app_icon.png");
        share.setUrl("http://app.fleet.example/share/index.html");
        share.setComment("您身边车辆管理的智慧伙伴");
        share.setSite(getString(R.string.app_name));
        share.setSiteUrl("http://app.fleet.example/share/index.html");
        share.show(this);
    }

    private void logout()
    {
        RequestParams params = CommonUtil.buildRequestParams(this, "/login/logout");
        // Sends no parameters beyond what buildRequestParams adds.
        x.http().post(params, new LogoutCallback(this));
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.ll_driver_person_setting:
            {
                Intent intent = new Intent();
                intent.setClass(this, PersonSettingActivity.class);
                startActivity(intent);
                break;
            }
        case R.id.ll_extended_history:
            {
                Intent intent = new Intent();
                intent.setClass(this, HistoryUseCarActivity.class);
                startActivity(intent);
                break;
            }
        case R.id.ll_extended_driver_history:
            {
                Intent intent = new Intent();
                intent.setClass(this, DriverHistoryActivity.class);
                startActivity(intent);
                break;
            }
        case R.id.ll_extend_share:
            shareApp();
            break;
        case R.id.ll_driver_suggest:
            {
                Intent intent = new Intent();
                intent.setClass(this, SuggestActivity.class);
                startActivity(intent);
                break;
            }
        case R.id.ll_driver_service:
            {
                Intent intent = new Intent();
                intent.setClass(this, ServiceProvisionActivity.class);
                startActivity(intent);
                break;
            }
        case R.id.ll_person_hot_line:
            // The hotline number is the sheet's only item, and CallPhoneListener handles a tap on
            // it. Cancel and outside taps dismiss the sheet.
            new ActionSheetBuilder(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                    .addSheetItem("4000000000", ActionSheetColor.Blue, new CallPhoneListener(this)).show();
            break;
        case R.id.ll_passenger_person_about:
            {
                Intent intent = new Intent();
                intent.setClass(this, PassengerAboutActivity.class);
                startActivity(intent);
                break;
            }
        case R.id.btn_logout:
            // Guards against sending the logout request more than once
            if (this.canLogout)
            {
                // The flag is cleared before the request is sent, so a second tap during the
                // request finds it false and does nothing.
                this.canLogout = false;
                logout();
            }
            break;
        default:
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before the layout is set and before any share can be started.
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_driver_person);
        IovpcApplication.getInstance().addActivity(this);
        ((TitleAndBack)findViewById(R.id.main_top_title_container)).setBackClickListener(new DriverPersonBackListener(this));
        this.realNameText = ((TextView)findViewById(R.id.tv_driver_right_name));
        this.orgNameText = ((TextView)findViewById(R.id.tv_driver_right_org_name));
        this.logoutButton = ((Button)findViewById(R.id.btn_logout));
        this.personSettingButton = findViewById(R.id.ll_driver_person_setting);
        this.historyUseCarButton = findViewById(R.id.ll_extended_history);
        this.driverHistoryButton = findViewById(R.id.ll_extended_driver_history);
        this.suggestButton = findViewById(R.id.ll_driver_suggest);
        this.serviceButton = findViewById(R.id.ll_driver_service);
        this.shareButton = findViewById(R.id.ll_extend_share);
        this.aboutButton = findViewById(R.id.ll_passenger_person_about);
        this.hotlineButton = findViewById(R.id.ll_person_hot_line);
        // Each row registered here has a matching case in onClick; an id without a case falls to
        // the default and does nothing.
        this.hotlineButton.setOnClickListener(this);
        this.historyUseCarButton.setOnClickListener(this);
        this.logoutButton.setOnClickListener(this);
        this.personSettingButton.setOnClickListener(this);
        this.driverHistoryButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.suggestButton.setOnClickListener(this);
        this.serviceButton.setOnClickListener(this);
        this.aboutButton.setOnClickListener(this);
    }

    protected void onDestroy()
    {
        ShareSDK.stopSDK();
        super.onDestroy();
    }

    protected void onResume()
    {
        // The texts are set before super.onResume, on every return to the front, so each return
        // reflects the current values on that User object.
        this.realNameText.setText(this.currentUser.getRealName());
        this.orgNameText.setText(this.currentUser.getBeloingOrgName());
        super.onResume();
    }
}
