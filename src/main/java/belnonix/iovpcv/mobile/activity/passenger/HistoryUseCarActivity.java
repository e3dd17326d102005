/*
 * Shows the user's car-use history in two tabs. Each tab pages its records from "/carapply/list",
 * with type "4" for the first tab and "5" for the second, 15 records per page. Each tab keeps its
 * own record list, month list and page counter. The adapter only ever sees shownMonths, which a
 * tab switch refills from that tab's months, or empties before starting a fresh load. A single
 * status area sits in place of the list and shows the loading, network error or empty screen.
 * Server replies go to callback objects built with this activity.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.GroupedHistoryAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.UseCarHistoryMonth;
import belnonix.iovpcv.mobile.bean.UseCarHistoryResult;
import belnonix.iovpcv.mobile.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class HistoryUseCarActivity extends Activity implements View.OnClickListener {


    private View firstTab,closeView;
    private View secondTab;
    private TextView firstTabText,tipText,subTipText;
    private TextView secondTabText;
    View statusLayout;
    private ImageView statusImage;
    AnimationDrawable loadingAnimation;
    XRefreshView refreshView;
     /**
      * Records for each tab. A tab's list is cleared when that tab has no months cached and is
      * reloaded from page 1.
      */
     ArrayList<UseCarHistoryResult.HistoryDetial> firstTabDetails = new ArrayList<>();
    ArrayList<UseCarHistoryResult.HistoryDetial> secondTabDetails = new ArrayList<>();
    /**
     * Months already built for each tab. When a tab's list is non-empty, switching to that tab
     * shows the data again without sending a request.
     */
    ArrayList<UseCarHistoryMonth> firstTabMonths = new ArrayList<>();
    ArrayList<UseCarHistoryMonth> secondTabMonths = new ArrayList<>();
     /**
      * This is the list handed to the adapter when it is built. The tab methods clear and refill
      * this same list instead of replacing it, and then notify the adapter.
      */
     ArrayList<UseCarHistoryMonth> shownMonths = new ArrayList<>();
     GroupedHistoryAdapter adapter = new GroupedHistoryAdapter(HistoryUseCarActivity.this, shownMonths, 2);
     Map<String,ArrayList<UseCarHistoryResult.HistoryDetial>> detailsByMonth = new HashMap<>();
    /**
     * Next page to request for each tab, starting at 1. The load methods send the current value
     * and never change it, so callers must set it before calling them.
     */
    int firstTabPage = 1;
    int secondTabPage = 1;
    /**
     * Gates taps on the status area. It starts false, so taps there do nothing until other code
     * sets it to true.
     */
    boolean canReload = false;
    List<String> groupKeys = new ArrayList<>();

    /**
     * 当前选中的标签：0 为第一个标签，1 为第二个标签
     */
    int currentTab=0;
    /**
     * When the first tab already has months, they are swapped into the shown list and the list
     * appears at once. Otherwise the on-screen list is emptied, the tab goes back to page 1 and a
     * load starts behind the loading screen. The tab highlight is updated in both cases.
     */
    private void showFirstTab() {
        currentTab=0;
        shownMonths.clear();
        if (firstTabMonths.size() > 0) {
            statusLayout.setVisibility(View.INVISIBLE);
            refreshView.setVisibility(View.VISIBLE);
            shownMonths.addAll(firstTabMonths);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            firstTabDetails.clear();
            firstTabPage = 1;
            showLoading();
            loadFirstTab();
        }
        firstTab.setSelected(true);
        secondTab.setSelected(false);
        firstTabText.setSelected(true);
        secondTabText.setSelected(false);
    }

    /**
     * Mirrors showFirstTab, using the second tab's lists, page counter and request.
     */
    private void showSecondTab() {
        currentTab=1;
        shownMonths.clear();
        if (secondTabMonths.size() > 0) {
            statusLayout.setVisibility(View.INVISIBLE);
            refreshView.setVisibility(View.VISIBLE);
            shownMonths.addAll(secondTabMonths);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            secondTabDetails.clear();
            secondTabPage = 1;
            showLoading();
            loadSecondTab();
        }
        firstTab.setSelected(false);
        secondTab.setSelected(true);
        firstTabText.setSelected(false);
        secondTabText.setSelected(true);
    }

    /**
     * Hides the list and turns the status area into a loading screen.
     */
    private void showLoading() {
        refreshView.setVisibility(View.INVISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusImage.setBackgroundResource(R.anim.loading_dialog);
        tipText.setText("数据加载中，请稍后");
        subTipText.setText("");
        // The cast holds only while R.anim.loading_dialog is an animation drawable. The start is
        // posted to the image, so it runs after the current UI message rather than inside it.
        loadingAnimation = (AnimationDrawable) statusImage.getBackground();
        statusImage.post(new HistoryUseCarStartRunnable(this));
    }
    /**
     * loadingAnimation is null until showLoading has run once, which is why it is checked. The
     * error and empty screens reuse the same status views as the loading screen.
     */
    final void  showNetworkError(){
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        refreshView.setVisibility(View.INVISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusImage.setBackgroundResource(R.drawable.icon_net_error);
        tipText.setText("网络出现问题~请检查您的网络设置");
        subTipText.setText("点击屏幕，重新加载");
    }
    final void showEmpty() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        refreshView.setVisibility(View.INVISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusImage.setBackgroundResource(R.drawable.icon_no_data);
        tipText.setText("您暂无历史用车记录");
        subTipText.setText("");
    }

    /**
     * Requests one page of 15 type-4 records, sending whatever firstTabPage holds at call time.
     * The reply goes to a callback built with this activity.
     */
    final void loadFirstTab() {
        RequestParams params = CommonUtil.buildRequestParams(HistoryUseCarActivity.this, "/carapply/list");
        params.addBodyParameter("uType", IovpcApplication.getInstance().getUser().getuType());
        params.addBodyParameter("type", "4");
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("pageNo", String.valueOf(firstTabPage));
        x.http().post(params, new HistoryUseCarLoadCallback(this));
    }

    /**
     * Same request with type 5 for the second tab, using secondTabPage and its own callback class.
     */
    final void loadSecondTab() {
        RequestParams params = CommonUtil.buildRequestParams(HistoryUseCarActivity.this, "/carapply/list");
        params.addBodyParameter("uType", IovpcApplication.getInstance().getUser().getuType());
        params.addBodyParameter("type", "5");
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("pageNo", String.valueOf(secondTabPage));
        x.http().post(params, new HistoryUseCarSecondLoadCallback(this));
    }

    private PinnedHeaderListView listView;


    /**
     * Static, so the last refresh time outlives this activity and is restored into the refresh
     * view on every onCreate.
     */
    public static  long lastRefreshTime;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_current_activity_tv:
                finish();
                break;
            case R.id.access_provider_layout:
                // The status area doubles as the error and empty screen. A tap here reloads the
                // current tab from page 1, as a pull down does.
                if(canReload){
                    showLoading();
                    new HistoryUseCarRefreshListener(this).onRefresh();
                }
                break;
            case R.id.deliver_goods_layout:
                showFirstTab();
                break;
            case R.id.place_holder:
                showSecondTab();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_history_use_car);
        statusLayout = findViewById(R.id.access_provider_layout);
        closeView = findViewById(R.id.close_current_activity_tv);
        statusImage = (ImageView) findViewById(R.id.access_provider_logo);
        tipText = (TextView) findViewById(R.id.access_provider_warn);
        subTipText = (TextView) findViewById(R.id.access_provider_warn2);
        refreshView = (XRefreshView) findViewById(R.id.mine_info);
        firstTab = findViewById(R.id.deliver_goods_layout);
        secondTab = findViewById(R.id.place_holder);
        firstTabText = (TextView) findViewById(R.id.deliver_goods_text);
        secondTabText = (TextView) findViewById(R.id.my_empatry_empty);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);

        // Sets the same highlight state that showFirstTab sets, because the screen opens on the
        // first tab. With the first tab's lists still empty, showLoading and loadFirstTab below do
        // what showFirstTab's empty branch would do.
        firstTab.setSelected(true);
        secondTab.setSelected(false);
        firstTabText.setSelected(true);
        secondTabText.setSelected(false);
        closeView.setOnClickListener(this);
        listView = (PinnedHeaderListView) findViewById(R.id.pinned_meas_header);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HistoryUseCarItemClickListener(this));
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        // Pull-down and pull-up both go to this one listener object. onClick builds a separate
        // instance of the same class for tap-to-reload.
        refreshView.setXRefreshViewListener(new HistoryUseCarRefreshListener(this));
        showLoading();
        loadFirstTab();
        // The status area gets its click listener only after the first load has started, and
        // canReload still keeps taps there inert.
        statusLayout.setOnClickListener(this);

    }

}
