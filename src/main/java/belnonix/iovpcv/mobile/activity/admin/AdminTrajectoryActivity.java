/*
 * Replays a vehicle trip on a Baidu map. The launching intent supplies a trip summary and a car
 * id. onCreate fills the detail panel with formatted figures and centres the map on the user's
 * stored position with a car icon. If the car id and both trip times are present, it posts a GPS
 * query whose callback is given this activity. drawTrack takes a list of points, fits the map to
 * their bounding box, and builds start and end markers and a polyline into static fields.
 * applyOverlays then puts whatever is held in those fields on the map. The detail panel slides in
 * and out from the top, and the map view's lifecycle calls are forwarded.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.TrajectoryResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 轨迹回放 页面
 *
 * 从上一个页面获取轨迹信息及车辆ID
 *
 * 本页面在联网获取 轨迹点 数据后完成一个轨迹回放
 * 最核心的就是一个drawTrack方法   该方法根据传入的点在地图上绘制轨迹
 */
public class AdminTrajectoryActivity extends Activity implements View.OnClickListener {
    /**
     * ui
     */
    private View detailPanel, backButton;
    private Button detailButton;
    private TextView mileageText, durationText, fuelCostText, timesText, fuelText, avgSpeedText, startTimeText, stopTimeText;
    private MapView mapView;
    /**
     * Package-visible, so objects given this activity can reach the map directly.
     */
    BaiduMap baiduMap;
    /**
     * 详情面板是否隐藏
     */
    private boolean detailHidden = true;
    /**
     * 车的位置标记
     */
    BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.drawable.car);


    /**
     * 数据源
     */
    private TrajectoryResult.TrajectoryInfo trajectory;
    private String startTime;
    private String endTime;
    private String carId;
    /**
     * Inside drawTrack the parameter of the same name hides this field.
     */
    List<LatLng> points = new ArrayList<>();


    /**
     * data
     */
    private static BitmapDescriptor startIcon, endIcon;
    /**
     * Static, so the built markers and line belong to the class rather than one activity instance.
     * clearOverlays nulls them when a query returns no points.
     */
    private static MarkerOptions startMarker = null;
    private static MarkerOptions endMarker = null;
    private static PolylineOptions trackLine = null;
    //轨迹范围对应的地图状态
    MapStatusUpdate boundsUpdate = null;

    /**
     * 详情panel的平移动画
     */
    private TranslateAnimation slideInAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
    /**
     * Moves the panel from its place up by its own height, out of view. The slide-in runs the
     * reverse, from -1 to 0. Both get a 500 ms duration in onCreate.
     */
    private TranslateAnimation slideOutAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
    /**
     * utils
     */
    DecimalFormat twoDecimalFormat = new DecimalFormat("######0.00");
    /**
     * Shows at least one integer digit and exactly three decimals, for example 12.3456 becomes
     * 12.346 and 5 becomes 5.000. The two-decimal format turns 3 into 3.00.
     */
    DecimalFormat threeDecimalFormat = new DecimalFormat("######0.000");


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_manageBack:
                finish();
                break;
            case R.id.trajectory_detailButton:
                // detailHidden starts true, so the first tap opens the panel and relabels the
                // button.
                if (detailHidden) {
                    detailHidden = false;
                    detailButton.setText("关闭");
                    detailPanel.setVisibility(View.VISIBLE);
                    detailPanel.startAnimation(slideInAnimation);
                } else {
                    detailHidden = true;
                    detailButton.setText("详情");
                    // The panel is hidden before the slide-out starts. The framework still draws a
                    // view while it has an animation attached, so the slide remains visible.
                    detailPanel.setVisibility(View.INVISIBLE);
                    detailPanel.startAnimation(slideOutAnimation);
                }
                break;
        }
    }

    /**
     * Clears every overlay first, including the car marker from showCarMarker. A null or empty
     * list shows a toast and drops the stored overlays. A single point leaves the map empty with
     * no message, because drawing needs at least two points.
     */
    final void drawTrack(List<LatLng> points) {
        baiduMap.clear();
        if (points == null || points.size() == 0) {
            Toast.makeText(this, "当前查询无轨迹点", Toast.LENGTH_SHORT).show();
            clearOverlays();
        } else {
            if (points.size() > 1) {
                //获取最大最小的经纬度来确定显示范围
                double minLatitude = points.get(0).latitude;
                double minLongitude = points.get(0).longitude;
                double maxLatitude = points.get(0).latitude;
                double maxLongitude = points.get(0).longitude;
                for (int i = 0; i <= points.size() - 1; i++) {
                    if (minLatitude > points.get(i).latitude) {
                        minLatitude = points.get(i).latitude;
                    }
                    if (minLongitude > points.get(i).longitude) {
                        minLongitude = points.get(i).longitude;
                    }
                    if (maxLatitude < points.get(i).latitude) {
                        maxLatitude = points.get(i).latitude;
                    }
                    if (maxLongitude < points.get(i).longitude) {
                        maxLongitude = points.get(i).longitude;
                    }
                }
                // With that example, southWest is (30.1, 120.0) and northEast is (30.3, 120.2).
                // The other two corners complete the box.
                final LatLng southWest = new LatLng(minLatitude, minLongitude);
                final LatLng northEast = new LatLng(maxLatitude, maxLongitude);
                final LatLng northWest = new LatLng(maxLatitude, minLongitude);
                final LatLng southEast = new LatLng(minLatitude, maxLongitude);

                final LatLng earliestPoint = points.get(0);
                final LatLng latestPoint = points.get(points.size() - 1);
                // Every point lies inside the four corners, so the bounds equal the bounding box.
                // The first and last points are also included.
                final LatLngBounds bounds = new LatLngBounds.Builder().include(earliestPoint).include(latestPoint).include(southWest).include(northEast).include(northWest).include(southEast).build();
                // Stored rather than applied here; applyOverlays applies it. A value from an
                // earlier call stays until a later call with two or more points replaces it.
                boundsUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);

                startIcon = BitmapDescriptorFactory.fromResource(R.drawable.start);
                endIcon = BitmapDescriptorFactory.fromResource(R.drawable.stop);
                // The start and end markers use the first and last list entries, so the list must
                // be in time order for them to mark the trip's ends.
                startMarker = new MarkerOptions().position(points.get(0)).icon(startIcon).zIndex(9).draggable(true);
                endMarker = new MarkerOptions().position(points.get(points.size() - 1)).icon(endIcon).zIndex(9).draggable(true);
                // A 10-pixel line in rgb(247, 89, 245) through the points in list order.
                trackLine = new PolylineOptions().width(10).color(Color.rgb(247, 89, 245)).points(points);
                applyOverlays();
            }

        }

    }


    /**
     * Uses the logged-in user's stored latitude and longitude strings, not the trip data. Both
     * must be non-null and non-empty, and Double.valueOf throws NumberFormatException on text that
     * is not a number. It zooms to level 18.
     */
    private void showCarMarker() {
        baiduMap.clear();
        if (IovpcApplication.getInstance().getUser().getLat() != null && !IovpcApplication.getInstance().getUser().getLat().equals("") && IovpcApplication.getInstance().getUser().getLng() != null && !IovpcApplication.getInstance().getUser().getLng().equals("")) {
            LatLng carLatLng = new LatLng(Double.valueOf(IovpcApplication.getInstance().getUser().getLat()), Double.valueOf(IovpcApplication.getInstance().getUser().getLng()));
            baiduMap.addOverlay(new MarkerOptions().position(carLatLng).icon(carIcon).zIndex(5));
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(carLatLng).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Sends the car id with the trip's start and stop times as sdate and edate. The reply is
     * handled by a callback given this activity.
     */
    private void loadTrack() {
        String url = "/car/history/findcargps";
        RequestParams params = CommonUtil.buildRequestParams(this, url);
        params.addBodyParameter("carId", carId);
        params.addBodyParameter("sdate", startTime);
        params.addBodyParameter("edate", endTime);
        x.http().post(params, new TrackPointsCallback(this));
    }

    /**
     * boundsUpdate is left as it is; only the three overlay fields are reset.
     */
    private void clearOverlays() {
        startMarker = null;
        endMarker = null;
        trackLine = null;
    }

    /**
     * Each overlay is added only if it was built, so after clearOverlays this adds nothing. A
     * map-loaded listener is registered before the bounds are applied.
     */
    protected void applyOverlays() {
        if (boundsUpdate != null) {
            baiduMap.setOnMapLoadedCallback(new TrajectoryMapLoadedListener(this));
            baiduMap.setMapStatus(boundsUpdate);
        }
        if (startMarker != null) {
            baiduMap.addOverlay(startMarker);
        }
        if (endMarker != null) {
            baiduMap.addOverlay(endMarker);
        }
        if (trackLine != null) {
            baiduMap.addOverlay(trackLine);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The trip summary must be present. It is used without a null check right after layout, so
        // a missing extra throws.
        trajectory = (TrajectoryResult.TrajectoryInfo) intent.getSerializableExtra("TrajectoryList");
        carId = intent.getStringExtra("CARID");

        setContentView(R.layout.activity_trajectory);

        // Durations are set here rather than at construction; both slides take 500 ms.
        slideInAnimation.setDuration(500);
        slideOutAnimation.setDuration(500);
        detailPanel = findViewById(R.id.trajectory_detailPanel);
        backButton = findViewById(R.id.location_manageBack);
        detailButton = (Button) findViewById(R.id.trajectory_detailButton);
        mileageText = (TextView) findViewById(R.id.trajectory_mileageText);
        durationText = (TextView) findViewById(R.id.trajectory_durationText);
        fuelCostText = (TextView) findViewById(R.id.trajectory_fuelCostText);
        timesText = (TextView) findViewById(R.id.trajectory_timesText);
        fuelText = (TextView) findViewById(R.id.trajectory_fuelText);
        avgSpeedText = (TextView) findViewById(R.id.trajectory_avgSpeedText);
        startTimeText = (TextView) findViewById(R.id.trajectory_startTimeText);
        stopTimeText = (TextView) findViewById(R.id.trajectory_stopTimeText);

        detailButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // 页面数据展示
        mileageText.setText(threeDecimalFormat.format(trajectory.getMileage()) + "KM");
        // Duration and the time fields are set only when non-null, so the layout text stays
        // otherwise. The numeric figures are formatted without checks.
        if (trajectory.getDuration() != null) durationText.setText(trajectory.getDuration());
        fuelCostText.setText(twoDecimalFormat.format(trajectory.getFcphk()) + "L");
        // The count is followed by the unit character "次".
        timesText.setText(trajectory.getTimes() + "次");
        fuelText.setText(twoDecimalFormat.format(trajectory.getFuel()) + "L");
        avgSpeedText.setText(twoDecimalFormat.format(trajectory.getAvgSpeed()) + "KM/H");
        if (trajectory.getStartTime() != null)
            startTimeText.setText(trajectory.getStartTime());
        if (trajectory.getStopTime() != null)
            stopTimeText.setText(trajectory.getStopTime());

        mapView = (MapView) findViewById(R.id.trajectory_mapView);
        // Hides the built-in zoom buttons; gestures still zoom.
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();

        // The trip's own start and stop times become the query range.
        startTime = trajectory.getStartTime();
        endTime = trajectory.getStopTime();
        // The car marker shows first so the map has content while the track loads. drawTrack later
        // clears it.
        showCarMarker();

        // The single & evaluates both null tests, which gives the same result as && here.
        if (carId != null && startTime != null & endTime != null) {
            loadTrack();
        } else {
            Toast.makeText(this, "相关信息不完整，无法获取轨迹信息", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Overlays are cleared and the map view destroyed before super.onDestroy; the Baidu MapView
     * needs its lifecycle forwarded to release resources.
     */
    @Override
    protected void onDestroy() {
        // 清除所有图层
        baiduMap.clear();
        // 释放
        mapView.onDestroy();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        // Pause and resume are forwarded to the map view as the Baidu SDK requires.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }
}
