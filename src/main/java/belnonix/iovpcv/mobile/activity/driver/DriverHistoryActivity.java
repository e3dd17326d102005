/*
 * Shows the driver's past tasks in a pinned-header list grouped by month, inside a pull-to-refresh
 * view, with an empty-state panel that switches between loading, network-error and no-history
 * messages. onCreate binds the views, shows the loading panel and calls loadHistory. loadHistory
 * posts one page request and hands the reply to HistoryRequestCallback. That callback and the
 * refresh, item-click and loading helpers receive this activity, and the package-visible fields
 * (pageNo, loading, detailList, monthList, detailMap, monthKeys, adapter) are the state they can
 * share with it. Tapping the empty panel retries only while loading is true.
 */
package belnonix.iovpcv.mobile.activity.driver;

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
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.PinnedHeaderListView;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class DriverHistoryActivity extends Activity implements View.OnClickListener
{
    /**
     * Static, so the value outlives this activity instance and is handed back to refreshView each
     * time onCreate runs.
     */
    public static long lastRefreshTime;
    private PinnedHeaderListView listView;
    private TextView hintText;
    private TextView subHintText;
    View emptyView;
    private ImageView statusImage;
    AnimationDrawable loadingAnimation;
    XRefreshView refreshView;
    private User user = IovpcApplication.getInstance().getUser();
    ArrayList<UseCarHistoryResult.HistoryDetial> detailList = new ArrayList();
    ArrayList<UseCarHistoryMonth> monthList = new ArrayList();
    /**
     * Built during field initialization with this same monthList object, before onCreate runs; the
     * 2 is passed to the adapter unchanged.
     */
    GroupedHistoryAdapter adapter = new GroupedHistoryAdapter(this, this.monthList, 2);
    Map<String, ArrayList<UseCarHistoryResult.HistoryDetial>> detailMap = new HashMap();
    /**
     * Starts at 1 and is sent as the pageNo body parameter of each request, with pages of 15
     * entries.
     */
    int pageNo = 1;
    /**
     * Read here only by the empty-panel tap, which retries the request when it is true.
     */
    boolean loading = false;
    List<String> monthKeys = new ArrayList();

    private void showLoading()
    {
        // Hides the list and shows the panel. The AnimationDrawable is read back from the image
        // only after R.anim.loading is set as its background. HistoryLoadingRunnable is then
        // posted to the image's queue instead of running inline.
        this.refreshView.setVisibility(View.INVISIBLE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.statusImage.setBackgroundResource(R.anim.loading);
        this.hintText.setText("数据加载中，请稍后");
        this.subHintText.setText("");
        this.loadingAnimation = ((AnimationDrawable)this.statusImage.getBackground());
        this.statusImage.post(new HistoryLoadingRunnable(this));
    }

    final void showNetworkError()
    {
        // loadingAnimation is only assigned in showLoading, so it is null if this runs first.
        if (this.loadingAnimation != null)
            this.loadingAnimation.stop();
        this.refreshView.setVisibility(View.INVISIBLE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.statusImage.setBackgroundResource(R.drawable.network_error);
        this.hintText.setText("网络出现问题~请检查您的网络设置");
        this.subHintText.setText("点击屏幕，重新加载");
    }

    final void showEmpty()
    {
        if (this.loadingAnimation != null)
            this.loadingAnimation.stop();
        this.refreshView.setVisibility(View.INVISIBLE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.statusImage.setBackgroundResource(R.drawable.no_task);
        this.hintText.setText("您暂无历史任务");
        this.subHintText.setText("");
    }

    final void loadHistory()
    {
        // The reply arrives asynchronously, so the panel stays in its loading state until
        // HistoryRequestCallback changes it.
        RequestParams params = CommonUtil.buildRequestParams(this, "/carapply/list");
        params.addBodyParameter("uType", this.user.getuType());
        params.addBodyParameter("type", "3");
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("pageNo", String.valueOf(this.pageNo));
        x.http().post(params, new HistoryRequestCallback(this));
    }

    public void onClick(View view)
    {
        // The back case has no statements, so it leaves the switch and reaches finish(). Every
        // other id returns first, and the empty-panel case returns after its optional retry.
        switch (view.getId())
        {
        default:
            return;
        case R.id.ll_empty_view_root:
            if (this.loading)
            {
                showLoading();
                loadHistory();
            }
            return;
        case R.id.title_back_bg:
        }
        finish();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_history_task);
        TitleAndBack titleAndBack = (TitleAndBack)findViewById(R.id.main_top_title_container);
        titleAndBack.setBackClickListener(new HistoryBackListener(this));
        titleAndBack.setTitle("历史任务");
        this.emptyView = findViewById(R.id.ll_empty_view_root);
        this.statusImage = ((ImageView)findViewById(R.id.iv_empty_view_status));
        this.hintText = ((TextView)findViewById(R.id.tv_empty_view_hint));
        this.subHintText = ((TextView)findViewById(R.id.tv_empty_view_sub_hint));
        this.listView = ((PinnedHeaderListView)findViewById(R.id.plhl_history_list));
        this.refreshView = ((XRefreshView)findViewById(R.id.xrv_refresh_view));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new HistoryItemClickListener(this));
        // Pull-down refresh and pull-up loading are both on, but auto refresh is off. The first
        // page is therefore requested explicitly right after the loading panel is shown.
        this.refreshView.setPullRefreshEnable(true);
        this.refreshView.setPullLoadEnable(true);
        this.refreshView.restoreLastRefreshTime(lastRefreshTime);
        this.refreshView.setAutoRefresh(false);
        this.refreshView.setXRefreshViewListener(new HistoryRefreshListener(this));
        showLoading();
        loadHistory();
        // The panel's click listener is set only after the first request has been sent.
        this.emptyView.setOnClickListener(this);
    }
}
