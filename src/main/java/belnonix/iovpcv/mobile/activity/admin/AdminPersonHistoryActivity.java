/*
 * Shows the logged-in admin's approval history as a pull-to-refresh list loaded from the server
 * one page at a time. onCreate wires the views and listeners, switches to the loading status view
 * and posts the first request. Replies go to a callback object that is given this activity.
 * showLoading, showNetworkError and showEmpty each hide the refresh view and reuse one status view
 * with a different image and text. The record list, page number, reload flag and status helpers
 * are not private, so the helper objects built with this activity can reach them.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.HistoryListAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.AdminHistoryResult;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 管理员登录的 历史审批 页面
 *
 * 该页面联网获取用户的审批数据 并以列表的形式展示
 */
public class AdminPersonHistoryActivity extends Activity implements View.OnClickListener {

    //传给刷新控件的时间值
    public static long lastRefreshTime;

    //历史记录列表
    private ListView historyListView;
    /**
     * The adapter gets this exact list instance on the next line, so the list must be changed in
     * place. Assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<AdminHistoryResult.AdminHistory> historyRecords = new ArrayList<>();
    /**
     * Built during field initialisation, before onCreate, with this activity as its context.
     */
    HistoryListAdapter historyAdapter = new HistoryListAdapter(this, historyRecords);

    //XRefreshV刷新数据
    XRefreshView refreshView;
    //历史记录 状态页面
    View reloadView;
    private ImageView statusImage;
    private TextView statusText, subStatusText;

    /**
     * Stays null until showLoading first runs, which is why the error and empty views check it
     * before stopping it.
     */
    AnimationDrawable loadingAnimation;

    //服务端请求的历史记录页码
    int pageNo = 1;

    //是否可以重新加载页面
    boolean canReload = false;

    /**
     * Only the status view is registered with this listener, in onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //重新请求历史记录
            case R.id.status_reloadTv:
                // canReload starts false, so taps on the status view during the first load are
                // ignored. A reload also resets the view to the loading state before it asks for
                // pageNo again.
                if (canReload) {
                    showLoading();
                    loadHistory();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_history);

        TitleAndBack titleAndBack = (TitleAndBack) findViewById(R.id.admin_personHistory_Title);
        titleAndBack.setBackClickListener(new AdminPersonHistoryBackListener(this));

        //历史记录状态页面
        reloadView = findViewById(R.id.status_reloadTv);
        statusImage = (ImageView) findViewById(R.id.status_image);
        statusText = (TextView) findViewById(R.id.status_text);
        subStatusText = (TextView) findViewById(R.id.status_text2);

        //刷新 View
        refreshView = (XRefreshView) findViewById(R.id.historyRefreshView);
        //历史记录列表
        historyListView = (ListView) findViewById(R.id.historyListView);
        historyListView.setAdapter(historyAdapter);

        historyListView.setOnItemClickListener(new HistoryItemClickListener(this));

        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        refreshView.setXRefreshViewListener(new HistoryRefreshListener(this));

        // The loading view is shown before the request is sent, so it stays up until a reply
        // changes the view.
        showLoading();
        loadHistory();

        reloadView.setOnClickListener(this);

    }

    //投入界面网络加载动画
    private void showLoading() {
        // INVISIBLE keeps the list's layout space, whereas the selection screens use GONE.
        refreshView.setVisibility(View.INVISIBLE);
        reloadView.setVisibility(View.VISIBLE);

        statusImage.setBackgroundResource(R.drawable.loading_white_anim);
        statusText.setText("数据加载中，请稍后");
        subStatusText.setText("");

        // The cast works only because the background just set is an animation drawable. Another
        // resource here would throw ClassCastException.
        loadingAnimation = (AnimationDrawable) statusImage.getBackground();
        // Starting is posted to the view's queue rather than called directly, because an
        // AnimationDrawable started during onCreate may not run until the view is attached.
        statusImage.post(new HistoryStartRunnable(this));
    }

    //显示网络错误界面
    final void showNetworkError() {
        // The null check covers an error or empty reply arriving before any loading animation was
        // created.
        if (loadingAnimation != null) loadingAnimation.stop();
        refreshView.setVisibility(View.INVISIBLE);
        reloadView.setVisibility(View.VISIBLE);
        statusImage.setBackgroundResource(R.drawable.bg_statu_no_network);
        statusText.setText("网络出现问题~请检查您的网络设置");
        subStatusText.setText("点击屏幕，重新加载");
    }

    //显示无数据界面
    final void showEmpty() {
        if (loadingAnimation != null) loadingAnimation.stop();
        refreshView.setVisibility(View.INVISIBLE);
        reloadView.setVisibility(View.VISIBLE);
        statusImage.setBackgroundResource(R.drawable.bg_statu_no_net);
        statusText.setText("您暂无历史审批记录");
        subStatusText.setText("");
    }


    //联网加载历史记录数据
    final void loadHistory() {
        String url = "/approvalhistory/find";
        RequestParams params = CommonUtil.buildRequestParams(this, url);
        // Each request asks for 15 records of page pageNo. The page starts at 1 and is not changed
        // here, so whoever moves to the next page must update pageNo before calling.
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("pageNo", String.valueOf(pageNo));
        // The post runs asynchronously, so this method returns at once and the list is filled
        // later from the callback.
        x.http().post(params, new HistoryCallback(this));
    }
}
