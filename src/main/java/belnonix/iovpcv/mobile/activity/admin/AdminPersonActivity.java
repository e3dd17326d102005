/*
 * Admin's personal page: shows the user's name and org, opens other screens, offers a hotline
 * action sheet, shares the app through ShareSDK's OnekeyShare, and logs out. onClick dispatches on
 * view id, and most branches start an activity with an explicit intent. Logout posts
 * "/login/logout" at most once, guarded by canLogout, and LogoutCallback handles the reply.
 * ShareSDK is initialised in onCreate and again in share, and stopped in onDestroy.
 */
package belnonix.iovpcv.mobile.activity.admin;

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

/**
 *
 * @Description: 个人管理页面
 */
public class AdminPersonActivity extends Activity implements View.OnClickListener {

    TextView nameView;
    TextView orgView;
    Button logoutButton;
    View settingView;
    View tripHistoryView;
    View adminHistoryView;
    View shareView;
    View suggestView;
    View serviceView;
    View aboutView;
    View hotlineView;

    /**
     * Captured once when the activity is created. onResume reads name and org from this same
     * object, so a replaced user object elsewhere is not shown.
     */
    private User user = IovpcApplication.getInstance().getUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before any share call and paired with stopSDK in onDestroy.
        ShareSDK.initSDK(this);
        // Registers this activity with the application object.
        IovpcApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_admin_person);
        TitleAndBack titlebar = (TitleAndBack) this.findViewById(R.id.titlebar);
        titlebar.setBackClickListener(new AdminPersonBackListener(this));
        nameView = (TextView) findViewById(R.id.person_account_name);
        orgView = (TextView) findViewById(R.id.person_account_org);
        logoutButton = (Button) findViewById(R.id.person_log_out);

        settingView = findViewById(R.id.person_setting_layout);
        tripHistoryView = findViewById(R.id.person_history_trip_layout);
        adminHistoryView = findViewById(R.id.person_history_admin_layout);
        suggestView = findViewById(R.id.person_suggestion_layout);
        serviceView = findViewById(R.id.person_service_layout);
        shareView = findViewById(R.id.person_share_layout);
        aboutView = findViewById(R.id.person_about_layout);
        hotlineView = findViewById(R.id.person_hot_line_layout);

        hotlineView.setOnClickListener(this);
        tripHistoryView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        settingView.setOnClickListener(this);
        adminHistoryView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        suggestView.setOnClickListener(this);
        serviceView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.person_history_trip_layout:
                intent = new Intent();
                intent.setClass(this, HistoryUseCarActivity.class);
                startActivity(intent);
                break;
            case R.id.person_hot_line_layout:
                // The action sheet has a single item; PhoneCallListener receives this activity.
                final ActionSheetBuilder builder = new ActionSheetBuilder(this);
                builder.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("4000000000", ActionSheetColor.Blue, new PhoneCallListener(this)).show();
                break;
            case R.id.person_setting_layout:
                intent = new Intent();
                intent.setClass(this, PersonSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.person_log_out:
                // Cleared before the request, so repeated taps send only one; nothing in this file
                // sets it back to true.
                if (canLogout) {
                    canLogout = false;
                    logout();
                }
                break;
            case R.id.person_history_admin_layout:
                intent = new Intent();
                intent.setClass(this, AdminPersonHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.person_suggestion_layout:
                intent = new Intent();
                intent.setClass(this, SuggestActivity.class);
                startActivity(intent);
                break;
            case R.id.person_service_layout:
                intent = new Intent();
                intent.setClass(this, ServiceProvisionActivity.class);
                startActivity(intent);
                break;
            case R.id.person_about_layout:
                intent = new Intent();
                intent.setClass(this, PassengerAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.person_share_layout:
                share();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        // Refreshed on every resume, so returning from the settings screen shows the current
        // values from the user object.
        this.nameView.setText(user.getRealName());
        this.orgView.setText(user.getBeloingOrgName());
        super.onResume();
    }

    boolean canLogout = true;

    private void logout() {
        // No body fields beyond those from CommonUtil.buildRequestParams.
        RequestParams params = CommonUtil.buildRequestParams(this, "/login/logout");
        x.http().post(params, new LogoutCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Stops the SDK started in onCreate before the activity is torn down.
        ShareSDK.stopSDK();
        super.onDestroy();
    }

    /**
     * 执行分享
     */
    private void share() {
        // initSDK runs again before each share, even though onCreate already called it.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle("智行企业版");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://app.example/index.html");
        // text是分享文本
        oks.setText("您身边车辆管理的智慧伙伴");
        // imageUrl是图片的网络路径
        oks.setImageUrl("http://res.example/app_icon.png");

        // The shared link is the same page as the title link.
        oks.setUrl("http://app.example/index.html");

        // comment是对这条分享的评论
        oks.setComment("您身边车辆管理的智慧伙伴");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://app.example/index.html");
        // 启动分享GUI
        oks.show(this);
    }
}
