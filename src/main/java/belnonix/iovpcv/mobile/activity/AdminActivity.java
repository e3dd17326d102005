/*
 * Runs the admin area as an ActivityGroup. A LinearLayout shows the window of one of four child
 * activities run by the LocalActivityManager, and an AdminBottom bar chooses which one. initViews
 * finds the views, shows tab 0, wires the bar's four click listeners and starts an
 * AdminPollingTask thread. fetchNotificationCount posts a count request, and
 * AdminMessageCountCallback handles the reply. bottomBar and lastCountResponse are static, so they
 * are shared across instances and outlive this one.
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
import belnonix.iovpcv.mobile.activity.admin.AdminCarActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminHomeActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMessageActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminMoreActivity;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.AdminBottom;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 车管模块主界面Activity。
 * <p>
 * 使用{@link android.app.LocalActivityManager}管理4个子Tab的Activity切换，
 * 集成{@link AdminBottom}底部导航栏。
 * 支持双击返回键退出应用。
 */
public class AdminActivity extends ActivityGroup {

    /** 静态标记，退出程序时清空。 */
    public static String lastCountResponse = null;

    /** 静态持有的底部导航栏引用。 */
    public static AdminBottom bottomBar;

    /** 当前选中的Tab索引，默认为0 */
    int currentTab = 0;

    /** Tab内容容器，通过 {@link #switchTab(int)} 动态切换子Activity */
    private LinearLayout contentContainer;

    /**
     * Only indexes 0 to 3 do anything: 0 shows AdminHomeActivity, 1 AdminMoreActivity, 2
     * AdminMessageActivity and 3 AdminCarActivity. Any other value leaves the current view in
     * place. contentContainer must already be set, so this can only run after initViews has found
     * it.
     */
    public void switchTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                // The container holds one child view at a time. Clearing it first stops the new
                // tab's window from stacking under the old one.
                contentContainer.removeAllViews();
                // Each tab has a fixed id from "one" to "four", so the LocalActivityManager keeps
                // one child per id. Starting the same intent again gives back that child's window
                // instead of building a new one.
                View homeView = getLocalActivityManager()
                        .startActivity("one", new Intent(this, AdminHomeActivity.class)).getDecorView();
                contentContainer.addView(homeView);
                break;
            case 1:
                contentContainer.removeAllViews();
                contentContainer.addView(getLocalActivityManager()
                        .startActivity("two", new Intent(this, AdminMoreActivity.class)).getDecorView());
                break;
            case 2:
                contentContainer.removeAllViews();
                contentContainer.addView(getLocalActivityManager()
                        .startActivity("three", new Intent(this, AdminMessageActivity.class)).getDecorView());
                break;
            case 3:
                contentContainer.removeAllViews();
                contentContainer.addView(getLocalActivityManager()
                        .startActivity("four", new Intent(this, AdminCarActivity.class)).getDecorView());
                break;
        }
    }

    /**
     * Holds the time of the last back press that showed the exit hint. It starts at 0, so the
     * first press always counts as more than 2000 ms ago.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first DOWN event counts. Holding the key, which raises the repeat count, or
            // releasing it does nothing.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // Example: a press at 10000 ms shows the hint and stores 10000. A press at 11500
                // is 1500 ms later, which is not over 2000, so the activity finishes. A press at
                // 12500 would only show the hint again.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    lastCountResponse = null;  // 退出时清除标记
                    finish();
                }
            }
            // Back is consumed for DOWN and UP alike, so the default back handling never runs
            // while this group has focus.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the application singleton before the layout is set.
        IovpcApplication.getInstance().addActivity(this);
        // The layout must be set before initViews, because initViews looks up its views by id.
        setContentView(R.layout.activity_admin_main);

        initViews();
    }

    /** Activity 销毁时置为 false */
    boolean alive = true;

    /**
     * 初始化视图：获取底部栏和内容容器，
     * 默认显示第一个Tab，并启动后台线程。
     */
    private void initViews() {
        // 获取开关参数 resSwitch，"1"=开启
        String resSwitch = getIntent().getStringExtra("resSwitch");

        // Both views are looked up before switchTab runs, since switchTab writes into
        // contentContainer.
        bottomBar = findViewById(R.id.bottom_bar);
        contentContainer = findViewById(R.id.fragment_container);

        // 根据开关状态初始化底部栏
        if (resSwitch != null && resSwitch.equals("1")) {
            bottomBar.setMeTabVisible(true);
        } else {
            // Any value other than exactly "1", including a missing extra, hides the me tab.
            bottomBar.setMeTabVisible(false);
        }

        switchTab(currentTab);

        // The listeners are wired after the first tab is on screen, and each one gets this
        // activity.
        bottomBar.setdaliantodayClick(new AdminSwitchListener(this));
        bottomBar.setmessageClick(new AdminFirstTabListener(this));
        bottomBar.setcommunityClick(new AdminSecondTabListener(this));
        bottomBar.setmeClick(new AdminThirdTabListener(this));

        // 启动后台轮询线程
        new Thread(new AdminPollingTask(this)).start();
    }

    /**
     * 请求通知数量接口。
     */
    final void fetchNotificationCount() {
        // The request carries the current user's uType. It is posted asynchronously, so the count
        // arrives later through the callback.
        RequestParams params = CommonUtil.buildRequestParams(this, "/notification/count");
        params.addBodyParameter("uType", IovpcApplication.getInstance().getUser().getuType());
        x.http().post(params, new AdminMessageCountCallback(this));
    }

    @Override
    protected void onDestroy() {
        // alive is cleared before the superclass teardown, so anything that holds this activity
        // and reads it sees the shutdown.
        alive = false;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it. initViews reads resSwitch
        // only once, in onCreate, so the new extras do not change the bottom bar.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
