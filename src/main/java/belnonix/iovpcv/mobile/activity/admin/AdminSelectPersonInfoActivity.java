/*
 * Lets an admin choose a free driver for the time range passed in by the previous screen. onCreate
 * reads the range, wires the list, switches to the loading view and posts a query for free drivers
 * in the user's organisation. The reply goes to a callback object given this activity. The driver
 * list is shared with the adapter and the status helpers are package-visible, so the callback and
 * item listener can fill the list and switch views. Reload taps only take effect once canReload is
 * true.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.DriverInfoAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.DriverInfoSelectResult;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择空闲驾驶员的页面
 * 从上一个页面获取用车时间范围
 */
public class AdminSelectPersonInfoActivity extends Activity implements View.OnClickListener {

    //司机列表
    ListView driverListView;
    //司机列表数据
    ArrayList<DriverInfoSelectResult.DriverInfo> drivers = new ArrayList<>();
    //适配司机数据到列表中
    DriverInfoAdapter driverAdapter = new DriverInfoAdapter(this, drivers);


    //司机状态加载
    View reloadView;
    private ImageView statusImage;
    private TextView statusText, subStatusText;
    /**
     * Null until showLoading runs; the error and empty views check for that before stopping it.
     */
    AnimationDrawable loadingAnimation;

    //上一个页面所传来的信息
    private String startTime;
    private String endTime;
    //按驾驶员姓名查询的关键字
    private String driverName;

    /**
     * Starts false, so a tap on the status view during the first load does not send a second
     * request.
     */
    boolean canReload=false;



//联网获取司机数据
    private void loadDrivers() {
        String url="/manager/index/freedrivers";
        RequestParams params=CommonUtil.buildRequestParams(this,url);
        // The organisation id is taken from the application's current user, so a logged-in user is
        // required.
        params.addBodyParameter("orgId", IovpcApplication.getInstance().getUser().getOrgId());
        // All four filters are added without null checks, unlike the car query, which skips absent
        // ones.
        params.addBodyParameter("driverName",driverName);
        params.addBodyParameter("applyStartTime",startTime);
        params.addBodyParameter("applyEndTime",endTime);
        // Asynchronous; the list is filled later by the callback, not by this method.
        x.http().post(params, new DriverInfoCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent=getIntent();
        // "STAR" and "END" are the same keys the car selection screen reads. A missing extra
        // leaves the field null.
        startTime=intent.getStringExtra("STAR");
        endTime=intent.getStringExtra("END");

        setContentView(R.layout.activity_admin_selectdriver);

        TitleAndBack titleAndBack=(TitleAndBack)findViewById(R.id.admin_selectDriverTitle);
        // The title is set in code, so the layout's own title text is overridden.
        titleAndBack.setTitle("驾驶员");
        titleAndBack.setBackClickListener(new SelectPersonBackListener(this));

        reloadView= findViewById(R.id.status_reloadTv);
        statusImage= (ImageView) findViewById(R.id.status_image);
        statusText= (TextView) findViewById(R.id.status_text);
        subStatusText= (TextView) findViewById(R.id.status_text2);

        driverListView=(ListView) findViewById(R.id.driverListView);

        driverListView.setOnItemClickListener(new PersonItemClickListener(this));
        // The adapter is given the drivers list instance, so updates must change that list in
        // place.
        driverListView.setAdapter(driverAdapter);

        reloadView.setOnClickListener(this);
        // The loading view comes first so nothing but the status view shows until a reply arrives.
        showLoading();
        loadDrivers();
    }

    //投入界面网络加载动画
    private void showLoading() {
        driverListView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);

        statusImage.setBackgroundResource(R.drawable.loading_white_anim);
        statusText.setText("数据加载中，请稍后");
        subStatusText.setText("");

        // The cast needs the background just set to be an animation drawable.
        loadingAnimation = (AnimationDrawable) statusImage.getBackground();
        // Posting the start lets the animation begin after the view is attached.
        statusImage.post(new PersonStartRunnable(this));
    }

    //显示网络错误界面
    final void showNetworkError() {
        // Covers a reply arriving before any animation was created.
        if (loadingAnimation != null) loadingAnimation.stop();
        driverListView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
        statusImage.setBackgroundResource(R.drawable.bg_statu_no_network);
        statusText.setText("网络出现问题~请检查您的网络设置");
        subStatusText.setText("点击屏幕，重新加载");
    }

    //显示无数据界面
    final void showEmpty() {
        if (loadingAnimation != null) loadingAnimation.stop();
        driverListView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
        statusImage.setBackgroundResource(R.drawable.bg_statu_no_net);
        statusText.setText("没有查询到相关驾驶员信息");
        subStatusText.setText("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.status_reloadTv:
                // Without this flag check, each tap would start another request.
                if(canReload)
                {
                    showLoading();
                    loadDrivers();
                }
                break;
        }

    }
}
