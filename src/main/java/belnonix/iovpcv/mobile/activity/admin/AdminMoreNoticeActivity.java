/*
 * Lists the admin's posted notices in a pull-to-refresh list, fetched from "/info/find" 15 per
 * page. Each onResume clears the list and reloads from page 1, and NoticeListCallback receives
 * this activity to handle the reply. A hint layout covers the list while loading, on network
 * error, or when there is nothing to show. Tapping the hint retries only when loadFailed is true.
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
import belnonix.iovpcv.mobile.adapter.PublicMessageAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.AdminPublciMessageResult;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *
 * @Description: 公告列表
 */
public class AdminMoreNoticeActivity extends Activity implements View.OnClickListener{

    /**
     * Both pull-to-refresh and pull-up loading are enabled; NoticeRefreshListener handles both
     * gestures.
     */
    XRefreshView refreshView;

    private ListView listView;

    private TextView tipText;

    private TextView subTipText;

    private ImageView hintImage;

    View hintLayout;

    /**
     * Page number sent by the next loadNotices; onResume resets it to 1.
     */
    int pageNo = 1;

    /**
     * Static, so it survives across instances; restoreLastRefreshTime reads it in onCreate.
     */
    public static long lastUpdateTime;

    /**
     * Backing list shared with noticeAdapter; after clearing or changing it, notifyDataSetChanged
     * must follow.
     */
    ArrayList<AdminPublciMessageResult.PublicMessage> notices = new ArrayList<AdminPublciMessageResult.PublicMessage>();

    PublicMessageAdapter noticeAdapter = new PublicMessageAdapter(this, notices, 1);

    /**
     * Kept so that showNetworkError and showEmpty can stop the spinner.
     */
    AnimationDrawable loadingAnimation;

    /**
     * Read by the hint click; nothing in this file sets it.
     */
    boolean loadFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_admin_more_notice);
        TitleAndBack titlebar = (TitleAndBack) this.findViewById(R.id.titlebar);
        titlebar.setBackClickListener(new NoticeCloseListener(this));
        titlebar.setOnRightClick(new NoticeReleaseOpenListener(this));
        hintLayout = findViewById(R.id.hint_layout);
        hintImage = (ImageView) findViewById(R.id.loading_image);
        tipText = (TextView) findViewById(R.id.tip_text);
        subTipText = (TextView) findViewById(R.id.sub_tip_text);
        refreshView = (XRefreshView) findViewById(R.id.refreshview);
        listView = (ListView) this.findViewById(R.id.listview);
        listView.setAdapter(noticeAdapter);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));

        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastUpdateTime);
        // Auto refresh is off, so the first load comes from onResume.
        refreshView.setAutoRefresh(false);
        refreshView.setXRefreshViewListener(new NoticeRefreshListener(this));

        // 加载动画效果
        showLoading();

        hintLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {

        // Every resume, including the first one after onCreate, starts again with an empty list
        // from page 1, so returning to this screen reloads it.
        notices.clear();
        noticeAdapter.notifyDataSetChanged();
        pageNo = 1;
        loadNotices();

        super.onResume();
    }

    /**
     * Sends pageSize and pageNo as form body fields to the path given to
     * CommonUtil.buildRequestParams.
     */
    final void loadNotices(){
        RequestParams params = CommonUtil.buildRequestParams(this, "/info/find");
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("pageNo", String.valueOf(pageNo));
        x.http().post(params, new NoticeListCallback(this));
    }

    private void showLoading() {
        // The list stays hidden while the hint is shown.
        refreshView.setVisibility(View.INVISIBLE);
        hintLayout.setVisibility(View.VISIBLE);
        hintImage.setBackgroundResource(R.drawable.loading_animation);
        tipText.setText("数据加载中，请稍后");
        subTipText.setText("");
        // The background is read back after it is set, so the cast needs loading_animation to be
        // an animation drawable.
        loadingAnimation = (AnimationDrawable) hintImage.getBackground();
        // Started through post, so it runs after the view is attached; starting an
        // AnimationDrawable directly during onCreate may not animate.
        hintImage.post(new NoticeAnimationStarter(this));
    }

    final void showNetworkError() {
        // The spinner is null if showLoading never ran.
        if (loadingAnimation != null)
            loadingAnimation.stop();
        refreshView.setVisibility(View.INVISIBLE);
        hintLayout.setVisibility(View.VISIBLE);
        // Replaces the animation background with a static image.
        hintImage.setBackgroundResource(R.mipmap.status_network_error);
        tipText.setText("网络出现问题~请检查您的网络设置");
        subTipText.setText("点击屏幕，重新加载");
    }

    final void showEmpty() {
        if (loadingAnimation != null)
            loadingAnimation.stop();
        refreshView.setVisibility(View.INVISIBLE);
        hintLayout.setVisibility(View.VISIBLE);
        hintImage.setBackgroundResource(R.mipmap.status_empty);
        tipText.setText("您暂未发布公告消息");
        subTipText.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hint_layout:
                // Taps are ignored unless the last load failed. The retry reuses the current
                // pageNo and does not reset it.
                if (loadFailed) {
                    showLoading();
                    loadNotices();
                }
                break;
            default:
                break;
        }
    }
}
