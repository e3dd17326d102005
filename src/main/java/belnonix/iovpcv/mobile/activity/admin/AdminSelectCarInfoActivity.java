/*
 * Lets an admin choose a free vehicle for a booking. The time range and driver id come from the
 * launching intent, and a query for free cars in the user's organisation is posted. The result
 * appears in a list with pinned section headers. The raw car list, the grouping map, its keys and
 * the section list the adapter reads are package-visible, so the reply callback and click
 * listeners that receive this activity can fill and read them. A text watcher on the search box is
 * built from this activity. plateNumber, when non-null, narrows the next query. The loading, error
 * and empty views follow the same pattern as the other selection screens.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.CarSelectAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.CarInfoSelectResult;
import belnonix.iovpcv.mobile.bean.SelectCarArray;
import belnonix.iovpcv.mobile.widget.PinnedHeaderListView;
import belnonix.iovpcv.mobile.widget.SearchEditText;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择空闲车辆的页面
 *
 * 从上一个页面获取用车时间范围 以及 驾驶员ID
 */

public class AdminSelectCarInfoActivity extends Activity implements View.OnClickListener {

    //查询车辆搜索框
    SearchEditText searchEdit;

    //请求到的车辆列表
    PinnedHeaderListView carListView;
    //请求到的车辆列表数据
    ArrayList<CarInfoSelectResult.CarInfo> carInfos = new ArrayList<>();
    //按类别组织请求到的车辆列表
    ArrayList<SelectCarArray> carSections = new ArrayList<>();
    //适配车辆列表
    CarSelectAdapter carAdapter = new CarSelectAdapter(this, carSections);
    //按类别组织的车辆数据列表
    Map<String, ArrayList<CarInfoSelectResult.CarInfo>> carInfoByGroup = new HashMap<>();
    //分组的键
    List<String> groupKeys = new ArrayList<>();

    //上一个页面所传来的信息
    private String startTime;
    private String endTime;
    private String driverId;
    //关键字查询的车牌号
    String plateNumber;


    //车辆状态加载
    View reloadView;
    private ImageView statusImage;
    private TextView statusText, subStatusText;

    AnimationDrawable loadingAnimation;
    /**
     * Starts false, so tapping the status view does nothing until something sets it true.
     */
    boolean canReload = false;


    /**
     * The status view is the only view given this listener; a permitted tap restarts the loading
     * view and repeats the query with the current filters.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.status_reloadTv:
                if (canReload) {
                    showLoading();
                    loadCars();
                }
                break;
        }
    }

    //搜索框内容变化监听
    private TextWatcher searchWatcher = new CarSearchTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_selectcar);

        Intent intent = getIntent();
        // The extras are read under the keys "STAR", "END" and "DRIVERID". A missing extra leaves
        // its field null.
        startTime = intent.getStringExtra("STAR");
        endTime = intent.getStringExtra("END");
        driverId = intent.getStringExtra("DRIVERID");

        TitleAndBack titleAndBack = (TitleAndBack) findViewById(R.id.admin_selectCarTitle);
        titleAndBack.setBackClickListener(new SelectCarBackListener(this));

        reloadView = findViewById(R.id.status_reloadTv);
        statusImage = (ImageView) findViewById(R.id.status_image);
        statusText = (TextView) findViewById(R.id.status_text);
        subStatusText = (TextView) findViewById(R.id.status_text2);

        searchEdit = (SearchEditText) findViewById(R.id.admin_selectcar_edt);
        carListView = (PinnedHeaderListView) findViewById(R.id.carListView);
        // The adapter reads carSections, so grouped results must be put in that same list for the
        // view to show them.
        carListView.setAdapter(carAdapter);
        carListView.setOnItemClickListener(new CarInfoChildClickListener(this));

        reloadView.setOnClickListener(this);
        // The watcher is attached after the views exist, because it is built from this activity
        // and reaches its fields.
        searchEdit.addTextChangedListener(searchWatcher);

        // The loading view goes up before the request so the empty list is never shown on its own.
        showLoading();
        loadCars();

    }

    //联网加载车辆信息
    final void loadCars() {
        // The organisation id comes from the application's current user, so this needs a logged-in
        // user or it throws.
        RequestParams params = CommonUtil.buildRequestParams(this, "/manager/index/freecars");
        params.addBodyParameter("orgId", IovpcApplication.getInstance().getUser().getOrgId());
        // plateNumber and the time bounds are sent only when non-null. A missing filter is left
        // out of the body rather than sent empty.
        if (plateNumber != null) {
            params.addBodyParameter("plateNumber", plateNumber);
        }
        if (startTime != null) {
            params.addBodyParameter("applyStartTime", startTime);
        }
        if (endTime != null) {
            params.addBodyParameter("applyEndTime", endTime);
        }
        // driverId is added without a null check, unlike the optional filters above.
        params.addBodyParameter("driverId", driverId);
        x.http().post(params, new SelectCarInfoCallback(this));
    }

    //投入界面网络加载动画
    private void showLoading() {
        // GONE removes the list from the layout, so the status view takes the whole area while
        // loading.
        carListView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);

        statusImage.setBackgroundResource(R.drawable.loading_white_anim);
        statusText.setText("数据加载中，请稍后");
        subStatusText.setText("");

        // The cast needs loading_white_anim to be an animation drawable.
        loadingAnimation = (AnimationDrawable) statusImage.getBackground();
        // Starting is posted so the animation begins once the view can draw, not while onCreate is
        // still running.
        statusImage.post(new CarSelectStartRunnable(this));
    }

    //显示网络错误界面
    final void showNetworkError() {
        // The guard covers a reply arriving before showLoading ever created the animation.
        if (loadingAnimation != null) loadingAnimation.stop();
        carListView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
        statusImage.setBackgroundResource(R.drawable.bg_statu_no_network);
        statusText.setText("网络出现问题~请检查您的网络设置");
        subStatusText.setText("点击屏幕，重新加载");
    }

    //显示无数据界面
    final void showEmpty() {
        // The empty view stops the animation the same way; it differs from the error view only in
        // image and text.
        if (loadingAnimation != null) loadingAnimation.stop();
        carListView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
        statusImage.setBackgroundResource(R.drawable.bg_statu_no_net);
        statusText.setText("没有查询到相关车辆信息");
        subStatusText.setText("");
    }


}
