/*
 * Runs the driver area as an ActivityGroup. A LinearLayout shows the window of one of four child
 * activities run by the LocalActivityManager, and a DriverBottom bar chooses which. initViews
 * finds the views, shows tab 0, wires four bar listeners and starts a PollingRunnable thread.
 * fetchNotificationCount posts a count request, and MessageCountCallback handles the reply.
 * Pressing back twice within 2000 ms finishes the activity; alive and the static bottomBar are the
 * state others can reach.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.driver.DriverHomeActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarMessageActivity;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.DriverBottom;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 司机模块主界面Activity，承载4个Tab页面的容器。
 * <p>
 * 使用{@link android.app.LocalActivityManager}管理4个子Activity的切换显示，
 * 支持双击返回键退出应用。
 */
public class DriverActivity extends ActivityGroup {
    /** 当前选中的Tab索引，0为DriverHomeActivity，控制内容区域显示哪个子Activity */
    int currentTab = 0;

    /** Tab内容容器，通过 {@link #switchTab(int)} 动态切换子Activity的视图 */
    public LinearLayout contentContainer;

    /**
     * Index 0 shows DriverHomeActivity, 1 NavigationActivity, 2 UserCarMessageActivity and 3
     * UserCarApplyActivity. Any other index leaves the view unchanged. contentContainer must be
     * set first.
     */
    public void switchTab(int index) {
        switch (index) {
           case 0:
                // The container is cleared so it only ever holds the chosen tab's window.
                contentContainer.removeAllViews();
                // Each tab keeps a fixed id, so the LocalActivityManager holds one child per id
                // and returns that child's window when the same intent is started again.
                View view0 = getLocalActivityManager().startActivity("one",
                        new Intent(this, DriverHomeActivity.class)).getDecorView();
                contentContainer.addView(view0);
                break;
            case 1:
                contentContainer.removeAllViews();
                contentContainer.addView(getLocalActivityManager().startActivity("two",
                   new Intent(this, NavigationActivity.class)).getDecorView());
                break;
            case 2:
                contentContainer.removeAllViews();
                // 以 TYPE=1 打开消息页
                contentContainer.addView(getLocalActivityManager().startActivity("three",
                        new Intent(this, UserCarMessageActivity.class).putExtra("TYPE", 1)).getDecorView());
                break;
            case 3:
                contentContainer.removeAllViews();
                contentContainer.addView(getLocalActivityManager().startActivity("four",
                        new Intent(this, UserCarApplyActivity.class)).getDecorView());
                break;
            default:
                break;
        }
    }

    /**
     * Holds the time of the last hint press. Its starting value of 0 makes the first press always
     * show the hint.
     */
    private long lastBackPressTime = 0;

    /** 退出时清空 */
    private String sessionType;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Auto-repeat while the key is held and the release event are both ignored.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // Example: with a hint at 5000 ms, a press at 6800 is 1800 ms later and finishes
                // the activity. A press at 7100 is 2100 ms later and only shows the hint again.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    sessionType = null;
                    finish();
                }
            }
            // Back is consumed for every action, so super never handles it.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the application singleton before the layout is set.
        IovpcApplication.getInstance().addActivity(this);

        // The layout must be in place before initViews looks up views by id.
        setContentView(R.layout.activity_driver_main);

        initViews();
    }

    /** 底部导航栏引用 */
    public static DriverBottom bottomBar;

    /** Activity 销毁时置为 false */
    boolean alive = true;

    /**
     * 初始化视图：获取底部Tab切换栏和Tab内容容器，
     * 默认显示第一个Tab，并启动后台线程。
     */
    private void initViews() {


        // Both views must be found before switchTab, which writes into contentContainer.
        bottomBar = (DriverBottom) findViewById(R.id.bottom_bar);
        contentContainer = (LinearLayout) findViewById(R.id.fragment_container);

        //默认选中第一个
        switchTab(currentTab);

        // The listeners are wired after the first tab is shown, and each one gets this activity.
        bottomBar.setdaliantodayClick(new DriverModeZeroListener(this));
        bottomBar.setmessageClick(new DriverModeOneListener(this));
        bottomBar.setcommunityClick(new DriverModeTwoListener(this));
        bottomBar.setmeClick(new DriverModeThreeListener(this));

        // 启动后台轮询线程
        new Thread(new PollingRunnable(this)).start();
    }

    /**
     * 请求通知数量接口。
     * <p>通过 {@link RequestParams#addBodyParameter(String, String)} 传递参数，
     * 使用 xUtils 3 的 POST 请求。</p>
     */
    final void fetchNotificationCount() {
        // The request carries the current user's uType. It is posted asynchronously, and
        // MessageCountCallback receives the result.
        RequestParams params = CommonUtil.buildRequestParams(this,"/notification/count");
        params.addBodyParameter("uType", IovpcApplication.getInstance().getUser().getuType());

        x.http().post(params, new MessageCountCallback(this));
    }

    @Override
    protected void onDestroy() {
        // alive is cleared before the superclass teardown, so holders of this activity that read
        // it see the shutdown.
        alive = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls return this intent. initViews runs only in onCreate, so its setup
        // is not redone.
        setIntent(intent);
    }
}
