/*
 * Lets an administrator browse the organization's cars either as a list, with "all" and "followed"
 * tabs, or as heading-rotated markers on a Baidu map, switching between the two with a toggle
 * button. onCreate wires every view and listener, switches straight into map mode, which fetches
 * map positions, and also starts the car list request. Each HTTP request hands its response to a
 * callback object built with this activity, and package-visible members such as showMarkers,
 * showEmptyState and showNetworkError are the entry points those objects can use. The followed tab
 * reads followed car ids from the local database and requests only those cars. The active flag is
 * cleared in onPause and set again in onResume and on entering map mode, and showMarkers stops
 * drawing while it is false.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.AdminCarMapAdapter;
import belnonix.iovpcv.mobile.adapter.CarListAdapter;
import belnonix.iovpcv.mobile.bean.AdminCarMapInfoResult.AdminCarMapInfo;
import belnonix.iovpcv.mobile.bean.CarInfo;
import belnonix.iovpcv.mobile.bean.CarInfoResult;
import belnonix.iovpcv.mobile.bean.CarMapDetail;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.SearchEditText;
import belnonix.iovpcv.mobile.widget.SwipeMenuCreator;
import belnonix.iovpcv.mobile.widget.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;
import org.xutils.common.util.DensityUtil;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;

/**
 * 车辆列表与地图页面
 */
public class AdminCarActivity extends Activity implements OnClickListener{
	private Button toggleButton;//地图/列表切换按钮
	private TextView allTabText;//全部车辆选项卡文字
	private TextView followedTabText;//关注车辆选项卡文字
	private View allTabView;//全部车辆选项卡
	private View followedTabView;//关注车辆选项卡
	View statusView;//加载状态提示
	private View personButton;//人员查询按钮
	private View filterPanel;//列表筛选面板
	private View mapPanel;//地图面板容器
	private View listPanel;//列表面板容器
	private View searchBarView;
	private TextureMapView mapView;//百度地图视图
	BaiduMap baiduMap;//百度地图控制器
	private ImageView statusIcon;//状态图标
	private TextView hintTitle;//提示标题
	private TextView mapHint;//地图提示
	private TextView hintSubtitle;//提示内容
	View infoWindowView;//地图信息窗视图
	InfoWindow infoWindow;//地图信息窗
	InputMethodManager inputMethodManager;
	SwipeMenuListView carListView;//车辆列表
	SearchEditText searchCarEdit;//车辆搜索框
	SearchEditText mapSearchEdit;//地图车牌搜索框

	private SwipeMenuCreator followCarMenuCreator;//关注车辆菜单构造器
	private SwipeMenuCreator unfollowCarMenuCreator;//全部车辆菜单构造器
	AnimationDrawable loadingAnimation;//刷新动画
	String plateNumber;//车牌号查询条件
    private String carIds;//关注车辆Id,每个Id用逗号“,”分隔
	ListView mapCarList;//地图点击弹出的车辆列表
	ArrayList<CarInfoResult.CarInfo> allCars = new ArrayList<>();//全部车辆列表
	ArrayList<CarInfoResult.CarInfo> followedCars = new ArrayList<>();//关注车辆列表
	ArrayList<CarInfoResult.CarInfo> filteredCars = new ArrayList<>();//关注车辆显示列表
	ArrayList<AdminCarMapInfo> mapInfos = new ArrayList<>();//地图信息缓存
	ArrayList<AdminCarMapInfo> mapInfoList = new ArrayList<>();//地图信息显示
	CarListAdapter carListAdapter = new CarListAdapter(this, allCars);//全部车辆列表适配器
	CarListAdapter filteredAdapter = new CarListAdapter(this, filteredCars);//关注车辆列表适配器
	AdminCarMapAdapter mapInfoAdapter = new AdminCarMapAdapter(this, mapInfoList);//显示列表适配器
	/**
	 * Starts empty and is overwritten from selectCarInfo in showCarInfoWindow. openCarStatus sends
	 * it as the CARID extra.
	 */
	String selectedCarId="";
	String carNum;//当前车辆的车牌号
    AdminCarMapInfo selectCarInfo;//用户点击的地图车辆对象
	/**
	 * Set to 0 or 1 by the two tab clicks in onClick, together with the matching adapter and swipe
	 * menu creator.
	 */
	int selectedTab=0;//0:全部车辆 1:关注车辆
	private int mapMode =0;//0:列表模式 1:地图模式

	boolean canReload =false;//点击状态提示时是否重新加载
	/**
	 * Sent as pageNum by loadCarList. Nothing in this class changes it, so every list request asks
	 * for the same page.
	 */
	int pageNum =1;
	String keyword;
	String cachedMapResponse;//地图数据缓存

	/**
	 * Converts density-independent pixels to pixels with the current display density. For example,
	 * 10 dip at density 2.0 gives 20 px, and the cast drops any fraction.
	 */
	int dipToPx(int dip) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
    }
    //地图车辆查询加载
	private TextWatcher mapSearchWatcher = new MapSearchWatcher(AdminCarActivity.this);
	//车辆查询加载
    private TextWatcher carSearchWatcher = new CarListSearchWatcher(AdminCarActivity.this);

	Runnable loadTask = new CarMapDrawRunnable(this);

	//地图生命周期tag
	boolean active = true;
	//车辆列表
	final void loadCarList(){
		// Requests the organization's car list, filtered by the current plateNumber, with
		// AdminCarInfoCallback as the response handler.
		RequestParams params= CommonUtil.buildRequestParams(this, "/car/dynamic/findcarlist");
		params.addBodyParameter("orgId", IovpcApplication.getInstance().getUser().getOrgId());
		params.addBodyParameter("license", plateNumber);
		// A page size of 1000 lets one request return the whole list for most fleets, so no paging
		// is done here.
		params.addBodyParameter("pageSize","1000");
		params.addBodyParameter("pageNum",String.valueOf(pageNum));
		x.http().post(params,new AdminCarInfoCallback(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this page with the application object before the layout is set.
		IovpcApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_admin_car);
		toggleButton=(Button) findViewById(R.id.admin_car_toggle);
		carListView= (SwipeMenuListView) findViewById(R.id.admin_car_list_view);
		mapCarList=(ListView) findViewById(R.id.admin_car_map_list);
		allTabView=findViewById(R.id.admin_car_tab_item);
		followedTabView=findViewById(R.id.admin_car_tab_unitem);
		mapView = (TextureMapView) findViewById(R.id.bmapview);
		filterPanel=findViewById(R.id.admin_car_filter);
		mapPanel=findViewById(R.id.admin_car_map_pannel);
		listPanel=findViewById(R.id.admin_car_list_pannel);
		searchBarView=findViewById(R.id.m_search_text_list_view);
		statusView=findViewById(R.id.admin_car_list_status_hint);
		personButton=findViewById(R.id.admin_car_trace);
		statusIcon=(ImageView) findViewById(R.id.admin_car_list_status_icon);
		hintTitle=(TextView) findViewById(R.id.admin_car_list_hint_title);
		hintSubtitle=(TextView) findViewById(R.id.admin_car_list_hint_sub_title);
		mapHint=(TextView) findViewById(R.id.admin_car_location_hint);
		allTabText=(TextView) findViewById(R.id.admin_car_tab_item_text);
		followedTabText=(TextView) findViewById(R.id.admin_car_tab_unitem_text);
		searchCarEdit=(SearchEditText) findViewById(R.id.admin_car_search_car);
		mapSearchEdit=(SearchEditText) findViewById(R.id.admin_car_search_edit);

		inputMethodManager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the soft keyboard up for the map plate search box as soon as the page opens.
		inputMethodManager.showSoftInput(mapSearchEdit, InputMethodManager.SHOW_FORCED);

        // Marks the "all cars" tab as selected so the UI matches the initial selectedTab of 0.
        allTabView.setSelected(true);
        followedTabView.setSelected(false);
        allTabText.setSelected(true);
        followedTabText.setSelected(false);
		allTabView.setOnClickListener(this);
		followedTabView.setOnClickListener(this);
		personButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		// mapMode starts at 0, so this first call switches to map mode (0 becomes 1) and fires
		// loadCarMap. The list request at the end of onCreate still runs, so both data sets load
		// on entry.
		toggleMapMode();
		mapCarList.setAdapter(mapInfoAdapter);
		mapCarList.setOnItemClickListener(new CarMapItemClickListener(this));
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The info window view is inflated once and reused. showCarInfoWindow caches its child
		// views in the view's tag.
		infoWindowView = inflater.inflate(R.layout.admin_car_info_window, null);//初始化地图气泡
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		baiduMap.setOnMarkerClickListener(new CarMarkerClickListener(this));
		baiduMap.setOnMapClickListener(new CarMapClickListener(this));

		// 创建关注车辆列表菜单
        followCarMenuCreator = new FollowedCarMenuBuilder(this);

		// 创建全部车辆列表菜单
        unfollowCarMenuCreator = new UnfollowedCarMenuBuilder(this);

		// The list starts on the "all cars" tab, so it gets the all-cars menu creator, and onClick
		// swaps creators as tabs change.
		carListView.setMenuCreator(unfollowCarMenuCreator);
		carListView.setOnMenuItemClickListener(new CarItemMenuListener(this));
		carListView.setAdapter(carListAdapter);
		carListView.setOnItemClickListener(new CarItemClickListener(this));
		searchCarEdit.addTextChangedListener(carSearchWatcher);
		mapSearchEdit.addTextChangedListener(mapSearchWatcher);
		// The loading hint is shown before the list request goes out, so the status area covers
		// the list until a callback replaces it.
		showLoading();
		statusView.setOnClickListener(this);

		loadCarList();

	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before super.onDestroy, and the field is then nulled, so later
		// code in this class must not touch mapView after this point.
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Clearing active makes any running showMarkers loop return early. The map is also hidden
		// and paused along with the activity.
		active=false;
		mapView.setVisibility(View.INVISIBLE);
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Restores the flag and the map view that onPause hid and paused.
		active=true;
		mapView.setVisibility(View.VISIBLE);
		mapView.onResume();
		super.onResume();
	}
	/**
	 * 获取车辆关注列表
	 */
	private void loadCarsByIds() {
		// Uses the same endpoint as loadCarList but filters by the comma-separated carIds instead
		// of a plate, always page 1 with size 1000, and handles the reply with CarInfoCallback.
		RequestParams params = CommonUtil
				.buildRequestParams(this, "/car/dynamic/findcarlist");
		params.addBodyParameter("orgId", IovpcApplication.getInstance().getUser().getOrgId());
		params.addBodyParameter("pageSize", "1000");
		params.addBodyParameter("pageNum", "1");
		params.addBodyParameter("carIds", carIds);
		x.http().post(params, new CarInfoCallback(this));
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()){
			case R.id.admin_car_tab_item:
				selectedTab=0;
				// Clearing the search text also fires carSearchWatcher, because Android text
				// watchers run on setText as well as on typing.
				searchCarEdit.setText("");
				followedTabView.setSelected(false);
				allTabView.setSelected(true);
				allTabText.setSelected(true);
				followedTabText.setSelected(false);
                carListView.setMenuCreator(unfollowCarMenuCreator);
				carListView.setAdapter(carListAdapter);
				break;
			case R.id.admin_car_tab_unitem:
				selectedTab=1;
				// Clears the search text, which also fires carSearchWatcher, before the followed
				// list is rebuilt.
				searchCarEdit.setText("");
				allTabView.setSelected(false);
				followedTabView.setSelected(true);
                allTabText.setSelected(false);
                followedTabText.setSelected(true);
				carListView.setMenuCreator(followCarMenuCreator);
				carListView.setAdapter(filteredAdapter);
				// 获取关注车辆列表
                carIds = "";
                try {
                    List<CarInfo> carinfos = IovpcApplication.getInstance().getDbManager()
                            .selector(CarInfo.class).findAll();
                    if (carinfos != null && carinfos.size() > 0) {
                        for (int i = 0; i < carinfos.size(); i++) {
                            // A comma follows every id except the last. For example, stored ids 3,
                            // 7 and 9 yield "3,7,9".
                            if (i == carinfos.size() - 1)
                                carIds += carinfos.get(i).getCarId();
                            else
                                carIds += carinfos.get(i).getCarId() + ",";
                        }
						// Clears the plate filter, so a later loadCarList call (for example a
						// reload from the status hint) starts without a plate filter.
						plateNumber="";
						loadCarsByIds();
                    } else {
                        // With no followed cars in the database, no request is sent. The empty
                        // hint is shown and both followed lists are emptied so the adapter shows
                        // nothing.
                        showEmptyState("您暂未关注任何车辆");
                        followedCars.clear();
                        filteredCars.clear();
                        filteredAdapter.notifyDataSetChanged();
                    }
                } catch (DbException e) {
                    // A database error is only logged. The followed list keeps whatever it last
                    // showed, and no request is made.
                    e.printStackTrace();
                }
                break;
			case R.id.admin_car_trace:
				intent=new Intent();
				intent.setClass(this, AdminPersonActivity.class);
				startActivity(intent);
				break;
			case R.id.admin_car_toggle:
				toggleMapMode();
				break;
			case R.id.admin_car_list_status_hint:
				// A tap on the status hint reloads only when canReload is set. Otherwise
				// the tap is ignored.
				if(canReload) {
					showLoading();
					loadCarList();
				}
				break;
			default:
				break;
		}
	}
	/**
	 * 显示列表加载提示
	 */
	private void showLoading() {
		// Hides the list and shows the status area with the animated loading drawable in place of
		// the empty or error icon.
		carListView.setVisibility(View.INVISIBLE);
		statusView.setVisibility(View.VISIBLE);
		statusIcon.setBackgroundResource(R.drawable.loading_animation);
		hintTitle.setText("数据加载中，请稍后");
		hintSubtitle.setText("");
		// The AnimationDrawable is read back from the icon's background right after setting it.
		// showEmptyState and showNetworkError later stop it through this field.
		loadingAnimation=(AnimationDrawable) statusIcon.getBackground();
        // Starting the animation is posted to the icon's message queue through StartTaskRunnable
        // rather than run inline.
        statusIcon.post(new StartTaskRunnable(this));
	}

	//显示车辆信息窗
	final void showCarInfoWindow(View v,CarMapDetail detail){
		// Requires selectCarInfo to be set before the call. Its id and plate are copied into
		// selectedCarId and carNum, which openCarStatus later sends.
		selectedCarId=selectCarInfo.getCarId();
		carNum=selectCarInfo.getLicense();

		// On the first call, the child views are looked up once and stored in the view's tag.
		// Later calls with the same view reuse the holder and skip findViewById.
		if (v.getTag()==null){
			CarViewHolder holder=new CarViewHolder(this);
			holder.itemLayout=v.findViewById(R.id.admin_car_info_item);
			holder.checkView=v.findViewById(R.id.admin_car_info_check);
			holder.arrowView=v.findViewById(R.id.admin_car_info_arrow);
			holder.photoView=(ImageView) v.findViewById(R.id.admin_car_info_photo);
			holder.plateText=(TextView) v.findViewById(R.id.admin_car_info_number);
			holder.stateText=(TextView) v.findViewById(R.id.admin_car_info_state);
			v.setTag(holder);
		}
		CarViewHolder holder=(CarViewHolder)v.getTag();
		// Click listeners are attached again on every call, each replacing the previous one on the
		// same child view.
		holder.itemLayout.setOnClickListener(new SwitchModeTwoClickListener(this));
		holder.checkView.setOnClickListener(new SwitchModeOneClickListener(this));
		holder.arrowView.setOnClickListener(new SwitchModeZeroClickListener(this));
		holder.plateText.setText(carNum);
		// A null logo clears the photo view so the reused view does not keep the previous car's
		// image.
		if(detail.getData().getLogo() != null){
			x.image().bind(holder.photoView, detail.getData().getLogo(),IovpcApplication.getInstance().imageOptions);
		}else{
			holder.photoView.setImageDrawable(null);
		}
		// A missing driver name clears the text so the reused view does not show the previous
		// car's driver.
		if (detail.getData().getDriverName()!=null){
			holder.stateText.setText(detail.getData().getDriverName());
		}else{
			holder.stateText.setText("");
		}
		// Shows whatever InfoWindow the infoWindow field currently holds; this method does not
		// build it.
		baiduMap.showInfoWindow(infoWindow);
	}
	//显示空状态
	void showEmptyState(String title) {
		// Stops the loading animation if one was started, then swaps the status icon to the empty
		// image with the given title.
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		carListView.setVisibility(View.INVISIBLE);
		statusView.setVisibility(View.VISIBLE);
		statusIcon.setBackgroundResource(R.mipmap.status_empty);
		hintTitle.setText(title);
		hintSubtitle.setText("");
	}

	//显示网络错误状态
	final void showNetworkError() {
		// Stops any loading animation and shows the network error icon and text in the same status
		// area used by showLoading.
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		carListView.setVisibility(View.INVISIBLE);
		statusView.setVisibility(View.VISIBLE);
		statusIcon.setBackgroundResource(R.mipmap.status_network_error);
		hintTitle.setText("网络出现问题~请检查您的网络设置");
		hintSubtitle.setText("点击屏幕，重新加载");
	}

	//打开车辆状态页面
	final void openCarStatus(int isArrowButton) {
		// Passes the selected car's id and plate, plus the caller's int under SELECTBOTTOM, to
		// AdminCarStatuActivity.
		Intent intent=new Intent();
		intent.putExtra("CARID", selectedCarId);
		intent.putExtra("CARNUM", carNum);
		intent.putExtra("SELECTBOTTOM", isArrowButton);
		intent.setClass(this, AdminCarStatuActivity.class);
		startActivity(intent);
	}
	//获取地图中的车辆信息
	private void loadCarMap(){
		// Requests GPS positions of every car in the user's organization. AdminCarMapCallback
		// handles the reply.
		RequestParams params=CommonUtil.buildRequestParams(this, "/car/dynamic/findgpsmap");
		params.addBodyParameter("orgId", IovpcApplication.getInstance().getUser().getOrgId());
		x.http().post(params,new AdminCarMapCallback(this));
	}
	/**
	 * The marker bitmaps are created once per activity and shared by every marker drawn in
	 * showMarkers.
	 */
	private BitmapDescriptor iconSign2 = BitmapDescriptorFactory.fromResource(R.mipmap.car_sign_2);
	private BitmapDescriptor iconSign1 = BitmapDescriptorFactory.fromResource(R.mipmap.car_sign_1);
	private BitmapDescriptor iconSign3 = BitmapDescriptorFactory.fromResource(R.mipmap.car_sign_3);
	private BitmapDescriptor iconSign0 = BitmapDescriptorFactory.fromResource(R.mipmap.car_sign_0);
	BitmapDescriptor locationIcon=BitmapDescriptorFactory.fromResource(R.mipmap.car_map_location);
	//将车辆信息显示在地图上
	public void showMarkers(ArrayList<AdminCarMapInfo> carms) {
		// Clearing the map removes the previous markers before the new set is drawn.
		baiduMap.clear();
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		OverlayOptions option = null;
		for (AdminCarMapInfo carm : carms) {
			// If the page is paused partway through, drawing stops here, and the camera is not
			// moved to fit the markers.
			if(!active)
				return;
			LatLng latLng = new LatLng(carm.getLatitude(), carm.getLongitude());
			boundsBuilder.include(latLng);
			// The car's sign value (0 to 3) picks the icon. Every marker uses z-index 5.
			if (carm.getSign() == 0) {
				option = new MarkerOptions().position(latLng).icon(iconSign0).zIndex(5);
			} else if (carm.getSign() == 1) {
				option = new MarkerOptions().position(latLng).icon(iconSign1).zIndex(5);
			} else if (carm.getSign() == 2) {
				option = new MarkerOptions().position(latLng).icon(iconSign2).zIndex(5);
			}else if(carm.getSign()==3){
				option = new MarkerOptions().position(latLng).icon(iconSign3).zIndex(5);
			}
			Marker marker = (Marker) baiduMap.addOverlay(option);
			// The heading is subtracted from 360 to set the marker rotation. For example, a
			// heading of 90 gives a rotation of 270.
			marker.setRotate(360.0f - (float) carm.getHeading());//车辆方向
			Bundle bundle=new Bundle();
			bundle.putSerializable("info", carm);//点击地图车辆时,取出车辆信息
			marker.setExtraInfo(bundle);
		}
		LatLngBounds bounds;
		final MapStatusUpdate status;
		// The bounds cover every drawn position. newLatLngBounds fits them into an area the size
		// of the screen.
		bounds = boundsBuilder.build();
		status = MapStatusUpdateFactory.newLatLngBounds(bounds, DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());
		// The loaded callback is registered with the same status update before the status is
		// applied to the map.
		baiduMap.setOnMapLoadedCallback(new CarMapLoadedCallback(this, status));
		baiduMap.setMapStatus(status);
	}

	//显示用户所在位置
	final void showLocationMarker(){
		// Clears car markers before drawing only the user's own position.
		baiduMap.clear();
		// The marker is drawn and the camera moved only when both latitude and longitude are
		// non-null and non-empty. Otherwise the map is left cleared.
		if (IovpcApplication.getInstance().getUser().getLat()!=null&&!IovpcApplication.getInstance().getUser().getLat().equals("")
				&&IovpcApplication.getInstance().getUser().getLng()!=null&&!IovpcApplication.getInstance().getUser().getLng().equals("")) {
			LatLng latLng = new LatLng(Double.valueOf(IovpcApplication.getInstance().getUser().getLat()),
					Double.valueOf(IovpcApplication.getInstance().getUser().getLng()));
			OverlayOptions option = new MarkerOptions().position(latLng).icon(locationIcon).zIndex(5);
			baiduMap.addOverlay(option);
			MapStatus.Builder builder=new MapStatus.Builder();
			// Animates to street-level zoom 18, centered on the user.
			builder.target(latLng).zoom(18.0f);
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
		}
	}
	//获取点击车辆详情
	final void loadCarMapDetail(){
		RequestParams params=CommonUtil.buildRequestParams(this, "/car/dynamic/loadcarmap");
		// Requires selectCarInfo to be set. carId and modelId are each sent only when non-null,
		// and CarMapDetailCallback handles the reply.
		if (selectCarInfo.getCarId()!=null) {
			params.addBodyParameter("carId", selectCarInfo.getCarId());
		}
		if (selectCarInfo.getModelId()!=null) {
			params.addBodyParameter("modelId", selectCarInfo.getModelId());
		}
		x.http().post(params,new CarMapDetailCallback(this));
	}
	//切换地图与列表
	private void toggleMapMode() {
		// mapMode alternates between 0 (list) and 1 (map). Each switch into map mode sets active
		// and fetches fresh map data.
		if (mapMode == 0) {
			mapMode = 1;
			active=true;
			toggleButton.setText("列表");
			filterPanel.setVisibility(View.GONE);
			listPanel.setVisibility(View.GONE);//隐藏车辆列表
			mapPanel.setVisibility(View.VISIBLE);//显示地图面板
			mapHint.setVisibility(View.VISIBLE);//显示地图提示
			loadCarMap();//加载车辆地图信息
		}else if (mapMode == 1) {
			mapMode = 0;
			// Leaving map mode hides any open info window and the map's popup car list along with
			// the map panel.
			baiduMap.hideInfoWindow();
			toggleButton.setText("地图");
			filterPanel.setVisibility(View.VISIBLE);
			listPanel.setVisibility(View.VISIBLE);//显示车辆列表
			mapCarList.setVisibility(View.INVISIBLE);
			mapHint.setVisibility(View.GONE);
			mapPanel.setVisibility(View.GONE);//隐藏地图面板
		}
	}

}
