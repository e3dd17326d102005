/*
 * Shows a Baidu map that follows the device's own location, lets the user search for a
 * destination, and launches turn-by-turn navigation from the current position to that destination.
 * A LocationClient polls every 5000 ms in bd09ll coordinates and feeds NavigationLocationListener,
 * and reverse geocoding results set the start address shown on screen. Text typed in the search
 * box goes to SearchTextWatcher; suggestion results fill a list that stays index-aligned with
 * their SuggestionInfo objects, and list and map taps go to their own listener classes. The
 * navigate button needs a start and an end point and address before it builds two BD09LL route
 * nodes for the navigator. Many fields are package-private, and each helper object is constructed
 * with this activity.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNRoutePlanNode.CoordinateType;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.admin.AdminPersonActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverPersonActivity;
import belnonix.iovpcv.mobile.activity.passenger.PersonActivity;
import belnonix.iovpcv.mobile.adapter.StringListAdapter;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.overlay.DrivingRouteOverlay;
import belnonix.iovpcv.mobile.overlay.OverlayManager;
import belnonix.iovpcv.mobile.overlay.WalkingRouteOverlay;
import belnonix.iovpcv.mobile.widget.SearchEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NavigationActivity extends Activity implements View.OnClickListener,
		OnGetGeoCoderResultListener, OnGetRoutePlanResultListener,
		OnGetSuggestionResultListener {
	public static List<Activity> activityStack = new LinkedList<Activity>();

	// UI相关
	SearchEditText searchInput;
	ListView suggestionList;
	TextureMapView mapView;
	BaiduMap baiduMap;
	TextView originLabelView;
	TextView destinationLabelView;
	private TextView addressView;
	private View navigateButton;
	InputMethodManager inputMethodManager;
	/**
	 * Start and end points in bd09ll coordinates, the type used for the route nodes; navigation
	 * does not start while either point is null.
	 */
	LatLng startLatLng;
	LatLng endLatLng;
	String endAddress;
	private String startAddress;
	/**
	 * suggestionTexts feeds the list adapter, and suggestionInfos holds the matching result at the
	 * same index.
	 */
	List<String> suggestionTexts = new ArrayList<String>();
	ArrayList<SuggestionInfo> suggestionInfos = new ArrayList<SuggestionInfo>();
	/**
	 * Bound to the same suggestionTexts list, so changing that list and then notifying the adapter
	 * updates the view.
	 */
	private StringListAdapter suggestionAdapter = new StringListAdapter(this,
			suggestionTexts);
	private RouteLine routeLine = null;
	private OverlayManager routeOverlay = null;
	private LocationClient locationClient;
	private NavigationLocationListener locationListener = new NavigationLocationListener(
			this);
	// 搜索相关
	SuggestionSearch suggestionSearch = null;
	GeoCoder geoCoder = null;
	RoutePlanSearch routePlanSearch = null;
	// 导航相关
	boolean naviInitialized = false;
	boolean firstLocate = true;
	private String sdcardPath = null;
	/**
	 * Folder created under external storage, whose name is passed to the navigation engine
	 * together with sdcardPath.
	 */
	private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";

	/**
	 * Requires a current user; user types "3", "2" and "1" open the admin, passenger and driver
	 * profile screens.
	 */
	private void startPersonActivity() {
		Intent intent = new Intent();
		User user = IovpcApplication.getInstance().getUser();
		if (user.getuType().equals("3")) {
			intent.setClass(this, AdminPersonActivity.class);
		} else if (user.getuType().equals("2")) {
			intent.setClass(this, PersonActivity.class);
		} else if (user.getuType().equals("1")) {
			intent.setClass(this, DriverPersonActivity.class);
		}
		startActivity(intent);
	}

	/**
	 * Both are built when the instance is created; the handler is passed to the navigation engine
	 * in initNavi.
	 */
	private TextWatcher searchTextWatcher = new SearchTextWatcher(this);
	private Handler messageHandler = new NavigationHandler(this);

	/**
	 * 检查SD卡中并创建本地导航目录
	 */
	private boolean prepareNaviDir() {
		// Returns true when external storage is mounted and the folder either exists or mkdir ran
		// without throwing; only an exception from mkdir turns the result to false.
		boolean result = false;
		// Also stores the path in sdcardPath, which initNavi later passes to the engine.
		sdcardPath = getSdcardPath();
		if (sdcardPath != null) {
			String appDir = sdcardPath + File.separator + APP_FOLDER_NAME;
			File file = new File(appDir);
			if (!file.exists()) {
				try {
					file.mkdir();
				} catch (Exception e) {
					e.printStackTrace();
					return result;
				}
			}
			result = true;
		}
		return result;
	}

	/**
	 * Applies fixed display, voice, power-save and road-condition settings through the navigation
	 * SDK's static setters.
	 */
	final void initNaviSettings() {
		BNaviSettingManager.setDayNightMode(2);// 设置导航显示的日夜模式
		BNaviSettingManager
				.setShowTotalRoadConditionBar(1);// 设置是否显示整个路面的路况条
		BNaviSettingManager.setVoiceMode(1);
		BNaviSettingManager
				.setPowerSaveMode(2);
		BNaviSettingManager
				.setRealRoadCondition(1);
	}

	/**
	 * 百度导航引擎初始化
	 */
	private void initNavi() {

		// Relies on sdcardPath having been set by prepareNaviDir; the result of initialisation
		// goes to NaviInitCallback, and engine messages go to messageHandler.
		BaiduNaviManager.getInstance().init(this, sdcardPath, APP_FOLDER_NAME,
				new NaviInitCallback(this), null, messageHandler, null);
	}

	private String getSdcardPath() {
		boolean sdMounted = Environment.getExternalStorageState()
				.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
		// Returns null when storage is not mounted, which makes prepareNaviDir return false and
		// skips navigation setup.
		return sdMounted ? Environment.getExternalStorageDirectory()
				.toString() : null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_simple_common_topbar_head_img:
			startPersonActivity();
			break;
		case R.id.navigation_navigate:
			// With no chosen destination the tap is ignored silently; with no located start the
			// user is asked to wait.
			if (endLatLng == null || endAddress == null
					|| endAddress.equals("")) {
				break;
			}
			if (startAddress == null || startLatLng == null) {
				Toast.makeText(this, "定位出发地址中，请稍后！", Toast.LENGTH_SHORT).show();
				break;
			}
			BNRoutePlanNode sNode = null;
			BNRoutePlanNode eNode = null;
			// BNRoutePlanNode takes longitude before latitude, so the LatLng values are passed in
			// that order; both nodes use BD09LL to match the bd09ll location option.
			sNode = new BNRoutePlanNode(startLatLng.longitude,
					startLatLng.latitude, startAddress, null,
					CoordinateType.BD09LL);
			eNode = new BNRoutePlanNode(endLatLng.longitude,
					endLatLng.latitude, endAddress, null, CoordinateType.BD09LL);
			if (sNode != null && eNode != null) {
				List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
				list.add(sNode);
				list.add(eNode);
				// The start node is also handed to RoutePlanCallback along with the two-node list.
				BaiduNaviManager.getInstance().launchNavigator(this, list, 1,
						true, new RoutePlanCallback(this, sNode));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the application before any views are set up.
		IovpcApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_navigation);
		searchInput = (SearchEditText) findViewById(R.id.navigation_search_mapview);
		suggestionList = (ListView) findViewById(R.id.navigation_suggestion_list);
		mapView = (TextureMapView) findViewById(R.id.navigation_mapview);
		originLabelView = (TextView) findViewById(R.id.navigation_origin_label);
		destinationLabelView = (TextView) findViewById(R.id.navigation_destination_label);
		addressView = (TextView) findViewById(R.id.navigation_address);
		navigateButton = findViewById(R.id.navigation_navigate);
		((ImageView) findViewById(R.id.navigation_simple_common_topbar_head_img))
				.setOnClickListener(this);
		navigateButton.setOnClickListener(this);
		mapView.showZoomControls(false);
		searchInput.addTextChangedListener(searchTextWatcher);
		// Each search object reports back to this activity through the listener interface it
		// implements, and onDestroy destroys all three.
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(this);
		suggestionList.setAdapter(suggestionAdapter);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		// COMPASS mode with direction enabled and the default location marker.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.COMPASS,
				true, null));
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// The location client reports every 5000 ms in bd09ll, the same coordinate type the route
		// nodes use.
		option.setScanSpan(5000);
		locationClient.setLocOption(option);
		locationClient.start();

		// 默认显示软键盘
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the soft keyboard open for the search box as the screen appears.
		inputMethodManager.showSoftInput(searchInput,
				InputMethodManager.SHOW_FORCED);

		baiduMap.setOnMapClickListener(new MapClickListener(this));
		suggestionList.setOnItemClickListener(new SuggestItemClickListener(
				this));
		// The engine is set up only when it is not already marked as initialised and the storage
		// folder is ready.
		if (!naviInitialized && prepareNaviDir()) {
			initNavi();
		}
	}

	@Override
	protected void onDestroy() {
		// Location updates stop first, then the map, the map view and the three search objects are
		// released; the navigation engine is uninitialised only if naviInitialized is true.
		locationClient.stop();
		this.baiduMap.setMyLocationEnabled(false);
		this.baiduMap.clear();
		this.baiduMap = null;
		this.mapView.onDestroy();
		mapView = null;
		this.geoCoder.destroy();
		this.routePlanSearch.destroy();
		this.suggestionSearch.destroy();
		this.geoCoder = null;
		this.routePlanSearch = null;
		this.suggestionSearch = null;
		if (naviInitialized)
			BaiduNaviManager.getInstance().uninit();
		super.onDestroy();
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingResult) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingResult) {
		// Any error, including an ambiguous address, ends here with a not-found toast, so the
		// block below only sees successful results.
		if (drivingResult == null
				|| drivingResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (drivingResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
				&& drivingResult.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first route line is kept and drawn; clearing the map first removes any
			// earlier overlay.
			routeLine = drivingResult.getRouteLines().get(0);
			baiduMap.clear();
			DrivingRouteOverlay overlay = new NavigationMapOverlay(this,
					baiduMap);
			routeOverlay = overlay;
			// The overlay also receives marker taps on the map.
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(drivingResult.getRouteLines().get(0));
			overlay.redraw();
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult regeoCodeResult) {
		if (regeoCodeResult != null
				&& regeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
			// This address becomes the start label for navigation and is shown on screen; a failed
			// lookup leaves the previous value in place.
			startAddress = regeoCodeResult.getAddress();
			addressView.setText(startAddress);
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// A null result clears only the info list; the displayed texts stay.
		if (res == null || res.getAllSuggestions() == null) {
			suggestionInfos.clear();
			return;
		}
		suggestionTexts.clear();
		suggestionInfos.clear();
		suggestionList.setVisibility(View.VISIBLE);
		// Suggestions with a null key are left out of both lists, so each list position maps to
		// the same index in suggestionInfos. For example, keys "A", null and "B" give two rows,
		// with A at 0 and B at 1.
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			if (info.key != null) {
				suggestionInfos.add(info);
				suggestionTexts.add(info.key);
			}
		}
		suggestionAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingResult) {
		if (walkingResult == null
				|| walkingResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (walkingResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
				&& walkingResult.error == SearchResult.ERRORNO.NO_ERROR) {
			// Walking results follow the same path as driving results, but with a walking overlay.
			routeLine = walkingResult.getRouteLines().get(0);
			baiduMap.clear();
			WalkingRouteOverlay overlay = new NavigationMarkerOverlay(this,
					baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(walkingResult.getRouteLines().get(0));
			overlay.redraw();
		}
	}

	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mapView.onResume();
		super.onResume();
	}

}
