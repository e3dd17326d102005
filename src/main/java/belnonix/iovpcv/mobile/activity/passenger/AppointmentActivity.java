/*
 * Lists the user's car applications in two tabs, all and pending, paged fifteen at a time from
 * /carapply/list with type "1" or "2". Each tab keeps its own items, month groups and page
 * counter. Switching tabs either copies that tab's cached months into displayedMonths or, when its
 * cache is empty, clears it and requests page 1. The first request comes from onResume, which
 * Android runs after onCreate, and onResume refetches the current tab each time the screen
 * returns. The empty panel switches between loading, network error and empty states.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.admin.AdminPersonActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverPersonActivity;
import belnonix.iovpcv.mobile.adapter.GroupedHistoryAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.UseCarHistoryMonth;
import belnonix.iovpcv.mobile.bean.UseCarHistoryResult.HistoryDetial;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppointmentActivity extends Activity implements View.OnClickListener {
    private View closeButton;
    // 顶部选项卡
    private View allTab;
    // 顶部选项卡
    private View pendingTab;

    View emptyView;
    private PinnedHeaderListView listView;

    ArrayList<HistoryDetial> allItems = new ArrayList<HistoryDetial>();
    ArrayList<HistoryDetial> pendingItems = new ArrayList<HistoryDetial>();

    ArrayList<UseCarHistoryMonth> allMonths = new ArrayList<UseCarHistoryMonth>();
    ArrayList<UseCarHistoryMonth> pendingMonths = new ArrayList<UseCarHistoryMonth>();
    // 当前选项卡展示的数据，切换选项卡或刷新时重新填充
    ArrayList<UseCarHistoryMonth> displayedMonths = new ArrayList<UseCarHistoryMonth>();

    /**
     * The adapter is built at construction with displayedMonths, and the tab methods clear and
     * refill that same list object rather than assigning a new one. Mode 1 matches the all tab,
     * which is selected at start.
     */
    GroupedHistoryAdapter adapter = new GroupedHistoryAdapter(this, displayedMonths, 1);
    // 历史按月缓存
    Map<String, ArrayList<HistoryDetial>> itemsByMonth = new HashMap<String, ArrayList<HistoryDetial>>();

    /**
     * The next page number to request for each tab. It is reset to 1 whenever that tab is reloaded
     * from scratch.
     */
    int allPage = 1;
    int pendingPage = 1;
    /**
     * Starts false, so the empty panel ignores taps until something sets this to true.
     */
    boolean canReload = false;
    private ImageView loadingImage;
    private TextView messageText;
    private TextView subMessageText;
    AnimationDrawable loadingAnimation;

    private TextView allTabText;
    private TextView pendingTabText;
    List<String> groupKeys = new ArrayList<String>();

    private boolean firstLoad = true;

    /**
     * Static, so every instance shares one last refresh time for as long as the process lives.
     * onCreate passes it to restoreLastRefreshTime.
     */
    public static long lastUpdateTime;

    // 当前停留在哪个选项卡
    int currentTab = 0;
    XRefreshView refreshView;
    private int appointType = 0;

    private void showAllTab() {
        currentTab = 0;
        displayedMonths.clear();
        // When allMonths already holds groups, they are shown at once without a request. Only an
        // empty cache triggers a fresh load from page 1.
        if (allMonths.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
            refreshView.setVisibility(View.VISIBLE);
            displayedMonths.addAll(allMonths);
            // Selection 1 is set for the all tab and 2 for the pending tab, in both branches.
            adapter.setSelection(1);
        } else {
            adapter.setSelection(1);
            allItems.clear();
            allPage = 1;
            showLoading();
            loadAllPage();
        }
        allTab.setSelected(true);
        pendingTab.setSelected(false);
        allTabText.setSelected(true);
        pendingTabText.setSelected(false);
    }

    private void showPendingTab() {
        currentTab = 1;
        displayedMonths.clear();
        if (pendingMonths.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
            refreshView.setVisibility(View.VISIBLE);
            displayedMonths.addAll(pendingMonths);
            adapter.setSelection(2);
        } else {
            adapter.setSelection(2);
            pendingItems.clear();
            pendingPage = 1;
            showLoading();
            loadPendingPage();
        }
        allTab.setSelected(false);
        pendingTab.setSelected(true);
        allTabText.setSelected(false);
        pendingTabText.setSelected(true);
    }

    private void openPersonCenter() {
        Intent intent = new Intent();
        User user = IovpcApplication.getInstance().getUser();
        // uType "3" opens AdminPersonActivity, "2" opens PersonActivity and "1" opens
        // DriverPersonActivity. These are string comparisons, so the value must match exactly.
        if (user.getuType().equals("3")) {
            intent.setClass(this, AdminPersonActivity.class);
        } else if (user.getuType().equals("2")) {
            intent.setClass(this, PersonActivity.class);
        } else if (user.getuType().equals("1")) {
            intent.setClass(this, DriverPersonActivity.class);
        }
        startActivity(intent);
    }

    private void showLoading() {
        refreshView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        loadingImage.setBackgroundResource(R.drawable.loading);
        messageText.setText("数据加载中，请稍后");
        subMessageText.setText("");
        // The animation is taken from the background that was just set, so this line must come
        // after setBackgroundResource.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        // Posting defers the runnable until the UI thread's queue reaches it, after this method
        // has returned.
        loadingImage.post(new AppointmentStartRunnable(this));
    }

    final void showNetworkError() {
        // loadingAnimation stays null until showLoading has run at least once, hence the null
        // check.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        refreshView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        loadingImage.setBackgroundResource(R.mipmap.cloud);
        messageText.setText("网络出现问题~请检查您的网络设置");
        // The panel is clickable, but a tap reloads only when canReload is true.
        subMessageText.setText("点击屏幕，重新加载");
    }

    final void showEmpty() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        refreshView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        loadingImage.setBackgroundResource(R.mipmap.empty);
        messageText.setText("您暂无用车申请记录");
        subMessageText.setText("");
    }

    final void loadAllPage() {
        RequestParams params = CommonUtil.buildRequestParams(this, "/carapply/list");
        User user = IovpcApplication.getInstance().getUser();
        params.addBodyParameter("uType", user.getuType());
        params.addBodyParameter("type", "1");
        params.addBodyParameter("pageSize", "15");
        // pageNo comes from allPage, so allPage 3 sends pageNo "3" with pageSize "15".
        params.addBodyParameter("pageNo", String.valueOf(allPage));
        x.http().post(params, new AppointmentListLoadCallback(this));
    }

    final void loadPendingPage() {
        RequestParams params = CommonUtil.buildRequestParams(this, "/carapply/list");
        User user = IovpcApplication.getInstance().getUser();
        params.addBodyParameter("uType", user.getuType());

        // This is the same request as loadAllPage except for type "2", the pendingPage counter and
        // the reply callback.
        params.addBodyParameter("type", "2");
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("pageNo", String.valueOf(pendingPage));
        x.http().post(params, new AppointmentSecondListLoadCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1_layout:
                // A tab tap reruns that tab's show method even when the tab is already selected,
                // and this starts a load if the tab's cache is empty.
                showAllTab();
                break;
            case R.id.tab2_layout:
                showPendingTab();
                break;
            case R.id.person_image:
                openPersonCenter();
                break;
            case R.id.loading_panel:
                // A tap on the empty panel reloads the current tab from page 1, as a pull down does.
                if (canReload) {
                    showLoading();
                    new AppointmentRefreshListener(this).onRefresh();
                }
                break;
            case R.id.close_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appointType = getIntent().getIntExtra("AppoinType", 0);
        setContentView(R.layout.activity_appointment);
        emptyView = findViewById(R.id.loading_panel);
        closeButton = findViewById(R.id.close_button);
        loadingImage = (ImageView) findViewById(R.id.loading_image);
        messageText = (TextView) findViewById(R.id.loading_text);
        subMessageText = (TextView) findViewById(R.id.sub_loading_text);
        allTab = findViewById(R.id.tab1_layout);
        pendingTab = findViewById(R.id.tab2_layout);
        allTabText = (TextView) findViewById(R.id.tab1_text);
        pendingTabText = (TextView) findViewById(R.id.tab2_text);
        ImageView personIcon = (ImageView) findViewById(R.id.person_image);
        // An AppoinType of 0, or no extra at all, shows the person icon. Any other value hides the
        // icon and its label and shows a close button instead.
        if (appointType == 0) {
            personIcon.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            personIcon.setOnClickListener(this);
        } else {
            personIcon.setVisibility(View.GONE);
            findViewById(R.id.person_image_label).setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(this);
        }
        allTab.setOnClickListener(this);
        pendingTab.setOnClickListener(this);
        allTab.setSelected(true);
        pendingTab.setSelected(false);
        allTabText.setSelected(true);
        pendingTabText.setSelected(false);


        refreshView = (XRefreshView) findViewById(R.id.custom_view);
        listView = (PinnedHeaderListView) findViewById(R.id.history_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppointmentItemClickListener(this));
        refreshView.setPullRefreshEnable(true);
        // Pull down and pull up are both enabled, with an AppointmentRefreshListener registered as
        // the view's listener.
        refreshView.setPullLoadEnable(true);

        refreshView.restoreLastRefreshTime(lastUpdateTime);
        refreshView.setAutoRefresh(false);
        refreshView.setXRefreshViewListener(new AppointmentRefreshListener(this));

        // Only the loading state is shown here and no request is sent, because onResume, which
        // follows onCreate, loads the current tab.
        showLoading();
        emptyView.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面被覆盖时刷新数据
        if (currentTab == 0) {
            // Only the current tab is cleared and refetched. The other tab keeps its cache until
            // its show method finds that cache empty.
            allItems.clear();
            allMonths.clear();
            allPage = 1;
            loadAllPage();

        } else {
            pendingItems.clear();
            pendingMonths.clear();
            pendingPage = 1;
            loadPendingPage();
        }

    }
}
