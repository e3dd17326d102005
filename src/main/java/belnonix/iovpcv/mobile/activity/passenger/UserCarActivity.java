/*
 * Shows the user's car on a Baidu map and lets the user call its driver, open the appointment or
 * personal screens, or plan a walking route between the car and themselves. onCreate builds the
 * map, starts location updates every 10 seconds and creates the geocoder and route searcher, which
 * all report back to this activity or to helper listeners given this instance. Fields such as
 * carLatLng, userLatLng and phone are shared state that this class reads but does not assign, so
 * calling and routing depend on them being filled first. Geocoding results store the address, and
 * a walking route result swaps the map's marker handling for a route overlay.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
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
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.overlay.OverlayManager;
import belnonix.iovpcv.mobile.overlay.WalkingRouteOverlay;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.ActionSheetBuilder;
import belnonix.iovpcv.mobile.widget.ActionSheetColor;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 车辆位置显示、叫车页面
 *
 */
public class UserCarActivity extends Activity implements
        View.OnClickListener, OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {

    View bottomPanel;                // 底部总布局
    ImageView avatarView;            // 司机头像
    TextView plateView, driverNameView;
    TextureMapView mapView;          // 地图对象
    BaiduMap baiduMap;

    Marker carMarker;            // 覆盖物对象
    BitmapDescriptor carIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.ic_car);
    private LocationClient locationClient;        // 定位客户端对象
    /**
     * Created before onCreate with a reference to this activity, then registered on the location
     * client in initMap.
     */
    private UserCarLocationListener locationListener = new UserCarLocationListener(
            this);
    View infoWindowView;
    private ImageView navigateButton, callButton, appointmentButton, personButton;
    InfoWindow infoWindow;
    TextView popupNameView;
    private RoutePlanSearch routeSearch = null; // 搜索模块
    private RouteLine routeLine = null;
    private OverlayManager routeOverlay = null;
    GeoCoder geoCoder = null;    // 地址编码查询
    double latitude, longitude;
    boolean locating = true;
    /**
     * Start point of the walking search and camera target once a route is drawn; no method in this
     * class assigns it.
     */
    LatLng carLatLng;
    String driverName;
    String carNumber;
    String address;
    String phone;        // 司机电话
    LatLng userLatLng;

    /**
     * Slides a view from one full height of its own above its place (-1.0) down to its rest
     * position (0), and downAnimation does the reverse. onCreate gives both a 500 ms duration.
     */
    TranslateAnimation upAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
    TranslateAnimation downAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
    private User currentUser;

    /**
     * Runs at construction, before onCreate, so currentUser is whatever user the application holds
     * at that moment and this class never refreshes it.
     */
    public UserCarActivity() {
        currentUser = IovpcApplication.getInstance().getUser();
    }

    /**
     * 初始化地图位置
     */
    private void initMap() {
        mapView = (TextureMapView) findViewById(R.id.mapView);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true); // 开启定位
        /* 定位 */
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // bd09ll returns Baidu-map latitude and longitude, matching the map's coordinates, and a
        // scan span of 10000 ms asks for a new fix about every 10 seconds instead of a single one.
        option.setCoorType("bd09ll");
        option.setScanSpan(10000);
        locationClient.setLocOption(option);
        locationClient.start();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can later be shown as an InfoWindow. Its navigate button
        // is wired to onClick here because it is not part of the activity layout.
        infoWindowView = inflater.inflate(R.layout.layout_map_overlay, null);
        popupNameView = (TextView) infoWindowView.findViewById(R.id.tv_overlay_name);
        navigateButton = (ImageView) infoWindowView.findViewById(R.id.iv_overlay_navigate);
        navigateButton.setOnClickListener(this);
        // 设置marker点击监听
        baiduMap.setOnMarkerClickListener(new UserCarMarkerClickListener(this));
        // 设置地图点击监听
        baiduMap.setOnMapClickListener(new UserCarMapClickListener(this));

    }

    /**
     * 请求用车
     */
    final void requestUseCar() {
        RequestParams params = CommonUtil.buildRequestParams(this, "/carapply/usecar");
        // The request is asynchronous and UserCarInfoCallback handles the reply with this
        // activity. Nothing in this class calls this method, so the caller decides when a car is
        // requested.
        x.http().post(params, new UserCarInfoCallback(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IovpcApplication.getInstance().addActivity(this);
        setContentView(R.layout.fragment_user_car);

        upAnimation.setDuration(500);
        downAnimation.setDuration(500);
        // Must come after setContentView, because initMap looks up the map view in the inflated
        // layout.
        initMap();
        appointmentButton = (ImageView) findViewById(R.id.iv_appointment);
        personButton = (ImageView) findViewById(R.id.iv_personal_info);
        avatarView = (ImageView) findViewById(R.id.iv_car_avatar);
        callButton = (ImageView) findViewById(R.id.iv_call_me);
        plateView = (TextView) findViewById(R.id.tv_plate);
        driverNameView = (TextView) findViewById(R.id.tv_distance_to_user);
        bottomPanel = findViewById(R.id.ll_rm_bottom);

        callButton.setOnClickListener(this);
        personButton.setOnClickListener(this);
        appointmentButton.setOnClickListener(this);

        // 初始化地址编码查询对象
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        // 初始化搜索模块，注册搜索事件监听
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    protected void onDestroy() {

        // Location updates stop first, then the map layer, overlays and view are released, and
        // finally both searchers are destroyed.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        baiduMap = null;
        mapView.onDestroy();
        mapView = null;
        geoCoder.destroy();
        routeSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_call_me:// 叫车
                // A missing or empty phone number gives a toast instead of the sheet, so the sheet
                // never shows a blank number.
                if (phone == null || phone.equals("")) {
                    Toast.makeText(
                            this,
                            x.app().getString(
                                    R.string.user_car_toast_driver_phone_connot_null),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // A one-item action sheet shows the number. Tapping it goes to
                    // UserCarCallListener, while cancel or a tap outside just closes it.
                    new ActionSheetBuilder(this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(phone, ActionSheetColor.Blue,
                                    new UserCarCallListener(this)).show();
                }
                break;
            case R.id.iv_appointment:
                // 查看预约界面
                Intent appointmentIntent = new Intent();
                appointmentIntent.setClass(this, AppointmentActivity.class);
                startActivity(appointmentIntent);
                break;
            case R.id.iv_personal_info:
                Intent userIntent = new Intent();
                userIntent.setClass(this, PersonActivity.class);
                startActivity(userIntent);
                break;
            case R.id.iv_overlay_navigate: // 步行路线规划
                // The route runs from the car to the user, and the result arrives later in
                // onGetWalkingRouteResult.
                PlanNode stNode = PlanNode.withLocation(carLatLng);
                PlanNode enNode = PlanNode.withLocation(userLatLng);
                routeSearch.walkingSearch((new WalkingRoutePlanOption())
                        .from(stNode).to(enNode));

                break;

            default:
                break;
        }
    }

    /**
     * 反地理编码查询结果回调函数
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed lookup leaves the previous address unchanged.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            address = result.getAddress();
        }
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        locationClient.stop();
        super.onPause();
    }


    @Override
    protected void onResume() {
        mapView.onResume();
        locationClient.start();
        super.onResume();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // A null result or any error, an ambiguous address included, shows the not-found toast and
        // returns, so the block below runs only on NO_ERROR.
        if (walkingRouteResult == null
                || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (walkingRouteResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
                && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is used, even when the search returns several.
            routeLine = walkingRouteResult.getRouteLines().get(0);
            WalkingRouteOverlay routeOverlay = new UserCarOverlayManager(this,
                    baiduMap);
            // The overlay takes over marker clicks, so UserCarMarkerClickListener stops receiving
            // them from here on.
            baiduMap.setOnMarkerClickListener(routeOverlay);
            // The local variable shadows the field, and this line is what keeps the overlay in the
            // field.
            this.routeOverlay = routeOverlay;
            routeOverlay.setData(walkingRouteResult.getRouteLines().get(0));
            routeOverlay.redraw();

            MapStatus.Builder builder = new MapStatus.Builder();
            // Centres on the car, the route's start, at zoom 16 instead of fitting the whole route
            // on screen.
            builder.target(carLatLng).zoom(16f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }
    }

    /**
     * The only search this class starts is a walking search, so the transit, driving and biking
     * callbacks are left empty.
     */
    @Override
    public void onGetTransitRouteResult(
            TransitRouteResult transitRouteResult) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

        // As with the reverse lookup, a success overwrites address and anything else leaves it
        // unchanged.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            address = result.getAddress();
        }
    }
}
