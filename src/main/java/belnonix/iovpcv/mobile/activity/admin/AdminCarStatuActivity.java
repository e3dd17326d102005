/*
 * Shows one vehicle's activity in three tabs picked by selectedTab: a paged list of trips for a
 * day (0), the day's stop points on a Baidu map (1), and a live route built from a polled GPS
 * trace (2). onCreate reads the car id, plate and starting tab from the Intent, binds views,
 * builds the week calendar and calls switchTab. switchTab resets the panels and posts the matching
 * xUtils HTTP request with a callback object that holds this activity. The day buttons and the
 * calendar share selectedDate and queryDate as the query day. The live tab's polling runs through
 * refreshRunnable on handler and follows the pause/resume lifecycle.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.andview.refreshview.XRefreshView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.CalendarAdapter;
import belnonix.iovpcv.mobile.adapter.ShortcutGridAdapter;
import belnonix.iovpcv.mobile.adapter.TrajectoryAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.api.NumberFormatter;
import belnonix.iovpcv.mobile.bean.AdminCarStatusResult;
import belnonix.iovpcv.mobile.bean.StopHistoryResult.StopInfo;
import belnonix.iovpcv.mobile.bean.TrajectoryResult.TrajectoryInfo;
import belnonix.iovpcv.mobile.widget.WeekGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.x;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;

/**
 * 车辆监控页面
 */
public class AdminCarStatuActivity extends Activity implements View.OnClickListener, View.OnTouchListener, OnGetGeoCoderResultListener{
	
	
	private ImageView traceTabIcon, stopTabIcon, routeTabIcon;
	private TextView traceTabText, stopTabText, carNumText,routeTabText, addressText,speedText,rpmText;

	private View contentPanel, stopTab, backButton, traceTab, dateRow, calendarToggle, routePanel,  routeTab;


	View loadingView;
	private ImageView loadingIcon;
	private TextView loadingText, loadingHint;
	
	AnimationDrawable loadingAnimation;

	XRefreshView refreshView; 
	private ListView stopListView;
	GridView shortcutGrid;

	private ImageView nextDayButton,previousDayButton;
	ImageView calendarToggleIcon;
	MapView mapView;
	BaiduMap baiduMap;
	InfoWindow infoWindow;
	View stopInfoView;
	/**
	 * Marker returned for the last endMarkerOptions added in addRouteOverlays, kept so its
	 * rotation can be set.
	 */
	private Marker currentMarker;
	private BitmapDescriptor stopMarkerIcon = BitmapDescriptorFactory
			.fromResource(R.mipmap.stopflag);
	
	/**
	 * 0 shows the trip list, 1 the stop map, 2 the live route; onClick and the SELECTBOTTOM extra
	 * set it before switchTab reads it.
	 */
	int selectedTab = 0;
	
	int swipeMinDistance = 120;
	int swipeMaxOffPath = 250;
	int swipeMinVelocity = 200;
	private Context context = this;

	private Calendar weekCalendar = Calendar.getInstance();
	private Calendar todayCalendar = Calendar.getInstance();
	
	TextView stopAddressText,dateText;
	
	/**
	 * Year and zero-based month shown by the calendar; previousMonth and nextMonth step them and
	 * copy them into weekCalendar.
	 */
	private int displayYear = 0;
	/**
	 * Weeks start on Monday, matching alignToWeekStart.
	 */
	private int firstDayOfWeek = Calendar.MONDAY;
	/**
	 * Heading in degrees; addRouteOverlays rotates the car marker by 360 minus this, so 90 gives a
	 * rotation of 270.
	 */
	double markerRotation; 
	private int displayMonth = 0;
	private String carNumber;
	String carId = "";
	
	/**
	 * queryDate is the day sent as the "date" body parameter; it starts as today in yyyy-MM-dd
	 * form.
	 */
	String queryDate,lastRequestKey;
	/**
	 * The day the user has picked; the day buttons move it, and every calendar adapter is handed
	 * it to highlight.
	 */
	Calendar selectedDate = Calendar.getInstance();
	
	RelativeLayout weekContainer;
	ViewFlipper weekFlipper;
	private GridView previousWeekGrid,nextWeekGrid;
	GridView currentWeekGrid;
	
	CalendarAdapter previousWeekAdapter ;
	CalendarAdapter currentWeekAdapter ;
	CalendarAdapter nextWeekAdapter ;
	private GestureDetector gestureDetector = null;
	
    /**
     * Id shared by the flipper and all three week grids; the divider under the calendar is placed
     * BELOW this id.
     */
    private int flipperId = 0;
	/**
	 * 0 while the calendar and shortcut grid are hidden, 1 while they are shown; the
	 * control_calendar click flips it.
	 */
	int calendarExpanded = 0;

	
	Handler handler= new Handler();

	private BitmapDescriptor startIcon = BitmapDescriptorFactory
			.fromResource(R.mipmap.carstart);
	private MarkerOptions startMarkerOptions = null;
	private MarkerOptions endMarkerOptions = null;
	private PolylineOptions routeLine = null;
	MapStatusUpdate viewport = null;

    Animation slideInLeft;
    Animation slideOutLeft;
    Animation slideInRight;
    Animation slideOutRight;
    Animation.AnimationListener animationListener = new AnimationEndListener(this);

	ArrayList<TrajectoryInfo> trajectoryList = new ArrayList<TrajectoryInfo>();
	ArrayList<StopInfo> stopList = new ArrayList<StopInfo>();
	TrajectoryAdapter trajectoryAdapter;
	
    /**
     * Page of trips asked for by requestTrace; set back to 1 whenever the list is cleared for a
     * new tab or day.
     */
    int pageNum = 1;
	long pollIntervalMs = 3000;
	/**
	 * Time value sent with the next live GPS request; 0 means no "time" parameter, and switchTab
	 * sets it to 0 on entering tab 2.
	 */
	long lastTrackTime;

	/**
	 * Points of the live route; drawRoute takes its start, its end and its bounds from this list.
	 */
	List<LatLng> routePoints = new ArrayList<LatLng>();
	/**
	 * True until the first drawRoute call, which fits the map to the whole route; later calls only
	 * center on the last point.
	 */
	private boolean firstRender = true;	
	/**
	 * Static, so its value outlives any one instance; bindViews hands it to the list's
	 * restoreLastRefreshTime.
	 */
	public static long autoRefreshInterval;
	/**
	 * Guards startRefresh: it posts the polling runnable only while this is false, so repeated
	 * calls never queue it twice.
	 */
	boolean autoRefreshEnabled = true;

	LatLng lastPoint = null;
	private LatLng firstPoint = null;
	
	/**
	 * "0" to "3" picks one of the four direction icons for the car marker in drawRoute; any other
	 * value leaves the end marker unchanged.
	 */
	String markerType = "0";
	private GeoCoder geoCoder = null;
	private BitmapDescriptor directionIcon2 = BitmapDescriptorFactory
			.fromResource(R.mipmap.ic_cartype);
	private BitmapDescriptor directionIcon1 = BitmapDescriptorFactory
			.fromResource(R.mipmap.ic_cartype2);
	private BitmapDescriptor directionIcon3 = BitmapDescriptorFactory
			.fromResource(R.mipmap.ic_cartype3);
	private BitmapDescriptor directionIcon0 = BitmapDescriptorFactory
			.fromResource(R.mipmap.ic_cartype0);
	
	private BitmapDescriptor carLocationIcon = BitmapDescriptorFactory
			.fromResource(R.mipmap.ic_location);
	
	Runnable refreshRunnable = new RefreshRunnable(this);
	
	/**
	 * Fills an item view with a stop's details. The holder is built and stored as the view's tag
	 * only on the first bind and reused later. Each call also starts a reverse geocode of the
	 * stop's first coordinates through a new GeoCoder with StopAddressListener, and shows
	 * infoWindow on the map.
	 */
	final void bindStopView(View view, StopInfo info) {
		CarItemHolder holder = null;
		if (view.getTag() == null) {
			holder = new CarItemHolder(this);
			holder.plateView = (TextView) view
					.findViewById(R.id.item_carnum);
			holder.statusView = (TextView) view
					.findViewById(R.id.tripType);
			holder.photo = (ImageView) view
					.findViewById(R.id.item_icon);
			stopAddressText = (TextView) view
					.findViewById(R.id.item_status);
			holder.timeView = (TextView) view
					.findViewById(R.id.item_time);
			holder.titleView = (TextView) view
					.findViewById(R.id.item_text);
			
			view.setTag(holder);
		}
		// Read back from the tag in both cases, so the newly built holder and a reused one take
		// the same path.
		holder = (CarItemHolder) view.getTag();

		geoCoder = GeoCoder.newInstance(); 	
		geoCoder.setOnGetGeoCodeResultListener(new StopAddressListener(this));
		LatLng ptCenter = new LatLng((info.getfLatitude()), (info.getfLongitude()));	 		
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
		holder.plateView.setText(carNumber);
		holder.timeView.setText(info.getfTime() + "至"+ info.getlTime());
		holder.titleView.setText(info.getDuration());
		// With no logo the image view keeps whatever it showed before.
		if (info.getLogo() == null) {
		} else {

			x.image().bind(holder.photo, info.getLogo(), IovpcApplication.getInstance().imageOptions);
		}
		
		baiduMap.showInfoWindow(infoWindow);	

	}
	
	/**
	 * Writes speed and engine speed with their units; a null rpm leaves only the " r/min" unit, so
	 * the label never shows "null".
	 */
	void showCarStatus(AdminCarStatusResult.DataEntity.CarInfoEntity mCarInfo){
		speedText.setText(mCarInfo.getSpeed() + " Km/h");
		if (mCarInfo.getRpm() != null) {
			rpmText.setText(mCarInfo.getRpm() + " r/min");
		} else {
			rpmText.setText(" r/min");
		}
	}
	
	/**
	 * Binds the tab bar, loading overlay, list, map and address/speed texts, and sets this
	 * activity as the click listener. The trajectory adapter is attached to stopListView, and the
	 * stop info view is inflated once for reuse. Must run before switchTab, which toggles all of
	 * these views.
	 */
	private void bindViews() {

		backButton = findViewById(R.id.back_button);
		traceTab = findViewById(R.id.tab_trace);
		stopTab = findViewById(R.id.tab_stop);
		routeTab = findViewById(R.id.tab_reservation);
		routePanel = findViewById(R.id.reservation_panel);
		loadingView = findViewById(R.id.loading);
		loadingIcon = (ImageView) findViewById(R.id.loadingImage);
		loadingText = (TextView) findViewById(R.id.loadingText);
		loadingHint = (TextView) findViewById(R.id.loadingHint);
		
		refreshView = (XRefreshView) findViewById(R.id.tracelist);
		stopListView = (ListView) findViewById(R.id.stoplist);
		mapView = (MapView) findViewById(R.id.mapView);
	
		traceTabIcon = (ImageView) findViewById(R.id.tab_trace_icon);
		stopTabIcon = (ImageView) findViewById(R.id.tab_stop_icon);
		routeTabIcon = (ImageView) findViewById(R.id.tab_reservation_icon);
		addressText = (TextView) findViewById(R.id.tab_route_address);
		speedText = (TextView) findViewById(R.id.tab_route_speed);
		rpmText=  (TextView) findViewById(R.id.tab_route_rpm);
		stopTabText = (TextView) findViewById(R.id.tab_stop_text);
		carNumText = (TextView) findViewById(R.id.topTitle);
		routeTabText = (TextView) findViewById(R.id.tab_reservation_text);
		traceTabText = (TextView) findViewById(R.id.tab_trace_text);
		carNumText.setText(carNumber);
	
		mapView.showZoomControls(false);
		traceTab.setOnClickListener(this);
		loadingView.setOnClickListener(this);
		stopTab.setOnClickListener(this);
		routeTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
		trajectoryAdapter = new TrajectoryAdapter(this, trajectoryList, mapView);
		stopListView.setAdapter(trajectoryAdapter);
		stopListView
				.setOnItemClickListener(new TrajectoryItemClickListener(this));


		baiduMap = mapView.getMap();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		stopInfoView = inflater.inflate(R.layout.admin_item_car, null);
		baiduMap.setOnMapClickListener(new MapClickListener(this));

		// Both pull-down refresh and pull-up load are on, with automatic refresh off;
		// ListRefreshListener receives the events.
		refreshView.setPullRefreshEnable(true);
		refreshView.setPullLoadEnable(true);
		refreshView.restoreLastRefreshTime(autoRefreshInterval);
		refreshView.setAutoRefresh(false);
		refreshView.setXRefreshViewListener(new ListRefreshListener(this));

	}
	
	/**
	 * 初始化日历
	 */
	private void initControls() {


		previousDayButton = (ImageView) findViewById(R.id.control_date_nextday);
		nextDayButton = (ImageView) findViewById(R.id.control_date_previousday);
		dateText = (TextView) findViewById(R.id.control_date_today);
		weekContainer = (RelativeLayout) findViewById(R.id.week_calendar);
		dateRow = findViewById(R.id.control_date);
		calendarToggle = findViewById(R.id.control_calendar);
		contentPanel = findViewById(R.id.contentPanel);
		calendarToggleIcon = (ImageView) findViewById(R.id.control_calendar_icon);
		shortcutGrid = (GridView) findViewById(R.id.shortcutGrid);

		previousDayButton.setOnClickListener(this);
		nextDayButton.setOnClickListener(this);
		calendarToggle.setOnClickListener(this);


		slideInLeft = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_left);
		slideOutLeft = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_left);
		slideInRight = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_right);
		slideOutRight = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_right);
		slideInLeft.setAnimationListener(animationListener);
		slideOutLeft.setAnimationListener(animationListener);
		slideInRight.setAnimationListener(animationListener);
		slideOutRight.setAnimationListener(animationListener);

		alignToWeekStart();
		initWeekFlipper(weekContainer);
		gestureDetector = new GestureDetector(this,
				new TrajectoryGestureListener(
						this));
		// The label shows today again here, overwriting the year-month text set by the calendar
		// setup above.
		SimpleDateFormat simpleDate = new SimpleDateFormat( "yyyy-MM-dd" ); 
		queryDate = simpleDate.format(new Date());
		selectedDate.setTime(new Date());
		dateText.setText(simpleDate.format(new Date()));
		weekContainer.setVisibility(View.GONE);
		shortcutGrid.setVisibility(View.GONE);
		shortcutGrid.setAdapter(new ShortcutGridAdapter(this));
	}
	
	/**
	 * 切换图tab页面
	 * 
	 */
	private void switchTab() {
		if (selectedTab == 0) {
			autoRefreshEnabled = false;
			traceTabIcon.setSelected(true);
			stopTabIcon.setSelected(false);
			routeTabIcon.setSelected(false);
			traceTabText.setSelected(true);
			stopTabText.setSelected(false);
			routeTabText.setSelected(false);
			refreshView.setVisibility(View.VISIBLE);
			stopListView.setVisibility(View.VISIBLE);
			contentPanel.setVisibility(View.VISIBLE);
			routePanel.setVisibility(View.GONE);
			mapView.setVisibility(View.GONE);
			// Trips for the day are reloaded from page 1, so the old list is cleared first rather
			// than appended to.
			trajectoryList.clear();
			pageNum =1;
			showLoading();
			requestTrace();
			
		} else if (selectedTab == 1) {
			autoRefreshEnabled = false;
			traceTabIcon.setSelected(false);
			stopTabIcon.setSelected(true);
			routeTabIcon.setSelected(false);
			traceTabText.setSelected(false);
			stopTabText.setSelected(true);
			routeTabText.setSelected(false);
			contentPanel.setVisibility(View.VISIBLE);
			routePanel.setVisibility(View.GONE);
			stopListView.setVisibility(View.GONE);
			refreshView.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
			baiduMap.clear();
			// Re-registered on each visit because baiduMap.clear above removes the overlays the
			// previous listener served.
			baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
			showLoading();
			// Until stops have been received, the car's stored position fills the map while the
			// request runs.
			if (stopList.size() == 0) {
				showCarLocation();
			
			}
			requestStops();

		} else if (selectedTab == 2) {
			autoRefreshEnabled = true;
			// With no time sent, the server is asked for the trace without a start point.
			lastTrackTime = 0;
			lastRequestKey = null;
			traceTabIcon.setSelected(false);
			stopTabIcon.setSelected(false);
			routeTabIcon.setSelected(true);
			traceTabText.setSelected(false);
			stopTabText.setSelected(false);
			routeTabText.setSelected(true);
			contentPanel.setVisibility(View.GONE);
			routePanel.setVisibility(View.VISIBLE);
			stopListView.setVisibility(View.GONE);
			refreshView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
			clearRouteState();
			baiduMap.clear();
			routePoints.clear();

			routeLine = null;
			endMarkerOptions = null;
			viewport = null;
			// lastPoint is set only by drawRoute; before any route is drawn, the stored position
			// is shown instead.
			if (lastPoint == null) {
				showCarLocation();
			}
			requestGpsTrace();

		}
	}
	

	/**
	 * 展示用户位置
	 */
	private void showCarLocation(){
		baiduMap.clear();
		if(IovpcApplication.getInstance().getUser().getLat() == null ||
				IovpcApplication.getInstance().getUser().getLat().equals("") ||
				IovpcApplication.getInstance().getUser().getLng() == null ||
				IovpcApplication.getInstance().getUser().getLng().equals("") ){
		
			
		}else{
			LatLng locationpoint = new LatLng(Double.valueOf(IovpcApplication.getInstance().getUser()
					.getLat()), Double.valueOf(IovpcApplication.getInstance().getUser()
					.getLng()));
			baiduMap
					.addOverlay(new MarkerOptions().position(locationpoint).icon(carLocationIcon).zIndex(5));
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(locationpoint).zoom(17.0f);
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newMapStatus(builder.build()));
		}
	
	}
	

    /**
     * 日历设置
     */
	final void setupWeekPager() {
        Calendar previousCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        Calendar nextCalendar = Calendar.getInstance();

        previousCalendar.setTime(weekCalendar.getTime());
        currentCalendar.setTime(weekCalendar.getTime());
        nextCalendar.setTime(weekCalendar.getTime());

        previousWeekGrid = new WeekGridView(this.context);
        previousCalendar.add(Calendar.MONTH, -1);
        previousWeekAdapter = new CalendarAdapter(this, previousCalendar);
        previousWeekAdapter.setSelectedDate(selectedDate);
        previousWeekGrid.setAdapter(previousWeekAdapter);
        previousWeekGrid.setId(flipperId);

        currentWeekGrid = new WeekGridView(this.context);
        currentWeekAdapter = new CalendarAdapter(this, currentCalendar);
        currentWeekAdapter.setSelectedDate(selectedDate);
        currentWeekGrid.setAdapter(currentWeekAdapter);
        currentWeekGrid.setId(flipperId);

        nextWeekGrid = new WeekGridView(this.context);
        nextCalendar.add(Calendar.MONTH, 1);
        nextWeekAdapter = new CalendarAdapter(this, nextCalendar);
        nextWeekAdapter.setSelectedDate(selectedDate);
        nextWeekGrid.setAdapter(nextWeekAdapter);
        nextWeekGrid.setId(flipperId);

        currentWeekGrid.setOnTouchListener(this);

        previousWeekGrid.setOnTouchListener(this);

        nextWeekGrid.setOnTouchListener(this);
        
        if (weekFlipper.getChildCount() != 0) {
        	weekFlipper.removeAllViews();
        }

        // Added in the order current, next, previous, so the flipper starts on the current grid
        // with the next grid after it and the previous one reached by wrapping back.
        weekFlipper.addView(currentWeekGrid);
        weekFlipper.addView(nextWeekGrid);
        weekFlipper.addView(previousWeekGrid);
        // Calendar months are zero-based, hence the +1; the result is a year and month string such
        // as the month index 2 shown as its third month.
        queryDate = weekCalendar.get(Calendar.YEAR) + "-"
				+ NumberFormatter.padTwoDigits(weekCalendar.get(Calendar.MONTH) + 1);
		dateText.setText(queryDate);

    }
	
	/**
	 * Creates the flipper, fills it with setupWeekPager after reloading weekCalendar, and adds it
	 * with a one-pixel divider placed below it inside the given container.
	 */
	private void initWeekFlipper(RelativeLayout calendarContainer) {
		weekFlipper = new ViewFlipper(this);
		weekFlipper.setId(flipperId);

		weekCalendar = prepareWeekCalendar();
		setupWeekPager();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		calendarContainer.addView(weekFlipper, params);

		LinearLayout divider = new LinearLayout(this);
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		lineParams.addRule(RelativeLayout.BELOW, flipperId);
	    Resources resources = getResources();
		divider.setBackgroundColor(resources.getColor(R.color.statistic_panel_divider));
		calendarContainer.addView(divider, lineParams);
	}
	
    /**
     * Steps the displayed month back by one and wraps the year: month 0 becomes -1, which turns
     * into 11 of the previous year.
     */
    final void previousMonth()
    {
        this.displayMonth--;

        if (this.displayMonth == -1)
        {
            this.displayMonth = 11;
            this.displayYear -= 1;
        }

        // The day is set to 1 before the month so a lenient Calendar cannot roll over: day 31
        // moved into a 30-day month would spill into the month after it.
        this.weekCalendar.set(Calendar.DAY_OF_MONTH, 1);
        this.weekCalendar.set(Calendar.MONTH, this.displayMonth);
        this.weekCalendar.set(Calendar.YEAR, this.displayYear);
    }
    
    /**
     * Steps the displayed month forward by one: month 11 becomes 12, which turns into 0 of the
     * next year.
     */
    final void nextMonth()
    {
        this.displayMonth += 1;

        if (this.displayMonth == 12)
        {
            this.displayMonth = 0;
            this.displayYear += 1;
        }

        this.weekCalendar.set(Calendar.DAY_OF_MONTH, 1);
        this.weekCalendar.set(Calendar.MONTH, this.displayMonth);
        this.weekCalendar.set(Calendar.YEAR, this.displayYear);
    }
    
	/**
	 * Refreshes todayCalendar to now and sets weekCalendar to the instant in selectedDate, or to
	 * now when selectedDate holds epoch 0, with Monday as the first weekday on both.
	 */
	private Calendar prepareWeekCalendar() {
		
		this.todayCalendar.setTimeInMillis(System.currentTimeMillis());
		this.todayCalendar.setFirstDayOfWeek(this.firstDayOfWeek);
		if (this.selectedDate.getTimeInMillis() == 0L) {
			this.weekCalendar.setTimeInMillis(System.currentTimeMillis());
			this.weekCalendar.setFirstDayOfWeek(this.firstDayOfWeek);
		} else {
			this.weekCalendar.setTimeInMillis(this.selectedDate
					.getTimeInMillis());
			this.weekCalendar.setFirstDayOfWeek(this.firstDayOfWeek);
		}
		return this.weekCalendar;
	}
    
    /**
     * Moves weekCalendar to the Monday on or before the first of its month, and records that month
     * and year. DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so subtracting 2 gives the days
     * back to Monday. If the first falls on a Thursday (5), that is 3 days; Sunday gives -1, which
     * is replaced by 6.
     */
    private void alignToWeekStart() {
    	weekCalendar.set(Calendar.DAY_OF_MONTH, 1);
		this.displayMonth = weekCalendar.get(Calendar.MONTH);
		this.displayYear = weekCalendar.get(Calendar.YEAR);
		// A local variable, so only the label changes here; the queryDate field sent to the server
		// is left as it was.
		String queryDate = weekCalendar.get(Calendar.YEAR) + "-"+ NumberFormatter.padTwoDigits(weekCalendar.get(Calendar.MONTH) + 1);
		dateText.setText(queryDate);

		int firstDayOfMonth = weekCalendar.get(Calendar.DAY_OF_WEEK);
		int weekOffset = firstDayOfMonth - 2;

		if (weekOffset < 0) {
			weekOffset = 6;
		}

		weekCalendar.add(Calendar.DAY_OF_MONTH, -weekOffset);
	}



	/**
	 * 获取前一天
	 */
	private void previousDay() {
		
		java.util.Date datetime = DateUtil.previousDay(selectedDate);
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
		String newdate = simpleDate.format(datetime);

		if (!DateUtil.isBeforeToday(newdate)) {
			int day = selectedDate.get(Calendar.DATE);
			selectedDate.set(Calendar.DATE, day+1);
			Toast.makeText(AdminCarStatuActivity.this,
					"选择日期不能大于今天", Toast.LENGTH_SHORT).show();
			return;
		}
		dateText.setText(newdate);
		queryDate = newdate;
		// Only the trip list and stop map depend on the day; the live route tab sends no date, so
		// nothing is requested for it.
		if (selectedTab == 0) {
			trajectoryList.clear();
			pageNum =1;
			requestTrace();
		
		} else if (selectedTab == 1) {
			requestStops();

		}
		showLoading();
		// selectedDate is moved only after the check passes, then pushed to all three calendar
		// grids so the highlight follows it.
		selectedDate.setTime(datetime);
		previousWeekAdapter.setSelectedDate(selectedDate);
		previousWeekAdapter.notifyDataSetChanged();
		currentWeekAdapter.setSelectedDate(selectedDate);
		currentWeekAdapter.notifyDataSetChanged();
		nextWeekAdapter.setSelectedDate(selectedDate);
		nextWeekAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取下一天
	 */
	private void nextDay() {
		
		java.util.Date datetime = DateUtil.nextDay(selectedDate);
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
		String newdate = simpleDate.format(datetime);
		// Same guard as in previousDay, with selectedDate shifted one day back on rejection.
		if (!DateUtil.isBeforeToday(newdate)) {
			int day = selectedDate.get(Calendar.DATE);
			selectedDate.set(Calendar.DATE, day-1);
			Toast.makeText(AdminCarStatuActivity.this,
					"选择日期不能大于今天", Toast.LENGTH_SHORT).show();
			return;
		}
		dateText.setText(newdate);
		queryDate = newdate;
		if (selectedTab == 0) {
			trajectoryList.clear();
			pageNum =1;
			requestTrace();
		
		} else if (selectedTab == 1) {
			requestStops();

		}
		showLoading();
		selectedDate.setTime(datetime);
		previousWeekAdapter.setSelectedDate(selectedDate);
		previousWeekAdapter.notifyDataSetChanged();
		currentWeekAdapter.setSelectedDate(selectedDate);
		currentWeekAdapter.notifyDataSetChanged();
		nextWeekAdapter.setSelectedDate(selectedDate);
		nextWeekAdapter.notifyDataSetChanged();
	}

	

	/**
	 * 分页获取当天的行程轨迹
	 */
	final void requestTrace() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/car/history/findcartrace");
		params.addBodyParameter("carId", carId);
		params.addBodyParameter("date", queryDate);
		params.addBodyParameter("width", "400");
		params.addBodyParameter("height", "141");
		params.addBodyParameter("pageSize", String.valueOf(5));

		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		x.http().post(params, new TrajectoryCallback(this));
	}
	
	/**
	 * 获取停驶图
	 */
	final void requestStops() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/car/history/findcardocked");
		params.addBodyParameter("carId", carId);
		params.addBodyParameter("date", queryDate);
		x.http().post(params, new StopHistoryCallback(this));
	}
	
	/**
	 * 获取实时GPS轨迹
	 */
	final void requestGpsTrace() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/car/dynamic/findcartracegps");
		params.addBodyParameter("carId", carId);
		if (0L < lastTrackTime) {
			params.addBodyParameter("time",
					Long.toString(lastTrackTime));
		}
		x.http().post(params, new CarStatusCallback(this));
	}
	

	/**
	 * Clears the map and adds one stop icon per stop, storing the StopInfo in the marker's extra
	 * Bundle under "info". The map is set at once to a bounds update covering every stop, and the
	 * same update goes to MapLoadedCallback.
	 */
	public void showStopMarkers(ArrayList<StopInfo> stopTraces) {
		baiduMap.clear();
		LatLng location;
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (StopInfo traceInfo : stopTraces) {
			location =new LatLng(traceInfo.getfLatitude(), traceInfo.getfLongitude());
		    builder.include(location);

			MarkerOptions overlay = new MarkerOptions().position(location).icon(stopMarkerIcon)
					.zIndex(5);
			Marker marker = (Marker) baiduMap.addOverlay(overlay);
			Bundle b = new Bundle();
			b.putSerializable("info", traceInfo);
			marker.setExtraInfo(b);
		}
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(), DensityUtil.getScreenWidth(),
				DensityUtil.getScreenHeight());
        baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this, statusUpdate));
        baiduMap.setMapStatus(statusUpdate);
	}
	
	/**
	 * 绘制车辆轨迹
	 */
	final void drawRoute() {
		baiduMap.clear();
		double maxLat = 0.0;
		double maxLon = 0.0;
		double minLat = 0.0;
		double minLon = 0.0;
		// firstRender is cleared even when routePoints is empty, so an empty first response means
		// the route is never fitted to its bounds.
		if (firstRender) {
			firstRender = false;
			if (this.routePoints.size() > 0) {
				this.firstPoint = this.routePoints.get(0);
				minLat = routePoints.get(0).latitude;
				minLon = routePoints.get(0).longitude;
				maxLat = routePoints.get(0).latitude;
				maxLon = routePoints.get(0).longitude;
				for (int i = 0 ; i <= (this.routePoints.size()-1); i++)
			    {
					if(minLat > routePoints.get(i).latitude){
						minLat = routePoints.get(i).latitude;
					}
					if(minLon > routePoints.get(i).longitude){
						minLon = routePoints.get(i).longitude;
					}
					if(maxLat < routePoints.get(i).latitude){
						maxLat = routePoints.get(i).latitude;
					}
					if(maxLon < routePoints.get(i).longitude){
						maxLon = routePoints.get(i).longitude;
					}
			    }
				LatLng southwest = new LatLng(minLat, minLon);
				LatLng northeast = new LatLng(maxLat, maxLon);
				LatLng northwest = new LatLng(maxLat, minLon);
				LatLng southeast = new LatLng(minLat, maxLon);
				lastPoint = this.routePoints.get(this.routePoints
						.size() - 1);
				LatLngBounds.Builder bounds = new LatLngBounds.Builder();
				bounds.include(lastPoint);
				bounds.include(southwest);
				bounds.include(northeast);
				bounds.include(northwest);
				bounds.include(southeast);
				viewport = MapStatusUpdateFactory
						.newLatLngBounds(bounds.build());
			}
		} else if (this.routePoints.size() > 0) {
			firstPoint = this.routePoints.get(0);
			lastPoint = this.routePoints.get(this.routePoints
					.size() - 1);
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(lastPoint);
			viewport = MapStatusUpdateFactory.newMapStatus(builder.build());
		}
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(lastPoint));
		if (lastPoint != null) {
			if (markerType.equals("0")) {
				endMarkerOptions = new MarkerOptions().position(lastPoint)
						.icon(directionIcon0).zIndex(9).draggable(true);
			} else if (markerType.equals("1")) {
				endMarkerOptions = new MarkerOptions().position(lastPoint)
						.icon(directionIcon1).zIndex(9).draggable(true);
			} else if (markerType.equals("2")) {
				endMarkerOptions = new MarkerOptions().position(lastPoint)
						.icon(directionIcon2).zIndex(9).draggable(true);
			} else if (markerType.equals("3")) {
				endMarkerOptions = new MarkerOptions().position(lastPoint)
						.icon(directionIcon3).zIndex(9).draggable(true);
			}
		}

		// The start marker is built once and kept across redraws, since the route's first point is
		// reused rather than moved.
		if (startMarkerOptions == null && firstPoint != null) {
			startMarkerOptions = new MarkerOptions().position(firstPoint)
					.icon(startIcon).zIndex(9).draggable(true);
		}

		// A line needs at least two points; above 10000 points no new line is built.
		if (this.routePoints.size() >= 2
				&& this.routePoints.size() <= 10000) {
		
			routeLine = new PolylineOptions().width(8)
					.color(Color.rgb(247, 89, 245)).points(this.routePoints);
		}
		addRouteOverlays();
	}

	/**
	 * Hides the list and map behind the loading overlay and starts its frame animation. The start
	 * is posted to the icon's queue rather than run here, after the new background has been set.
	 */
	final void showLoading() {
		refreshView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		mapView.setVisibility(View.GONE);
		loadingIcon.setBackgroundResource(R.drawable.loading_animaion);
		loadingText.setText("数据加载中，请稍后");
		loadingHint.setText("");
		loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
		loadingIcon.post(new AnimationStartRunnable(this));
	}

	/**
	 * Stops the loading animation and turns the same overlay into a network-error notice with a
	 * tap-to-reload hint.
	 */
	final void showNetworkError() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		loadingIcon.setBackgroundResource(R.mipmap.wifi);
		loadingText.setText("网络出现问题~请检查您的网络设置");
		loadingHint.setText("点击屏幕，重新加载");

		refreshView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		mapView.setVisibility(View.GONE);

	}
	
	/**
	 * Stops the loading animation and turns the overlay into a "no data found" notice.
	 */
	final void showNoData() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		loadingIcon.setBackgroundResource(R.mipmap.location);
		loadingText.setText("暂未查询到相关数据");
		loadingHint.setText("");

		refreshView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		mapView.setVisibility(View.GONE);

	}

	/**
	 * Drops the cached viewport, markers and line so addRouteOverlays has nothing to draw until
	 * drawRoute builds them again.
	 */
	private void clearRouteState() {
		viewport = null;
		startMarkerOptions = null;
		endMarkerOptions = null;
		routeLine = null;
	}
	
	/**
	 * 开启定时刷新Handler
	 */
	void startRefresh() {
		if (!autoRefreshEnabled) {
			stopRefresh();
			autoRefreshEnabled = true;
			handler.post(refreshRunnable);
		}
	}
	
	/**
	 * 停止定时刷新Handler
	 */
	void stopRefresh() {
		autoRefreshEnabled = false;
		handler.removeCallbacks(refreshRunnable);
	}
	
	/**
	 * Applies the cached viewport, then adds the start marker, the rotated end marker and the
	 * route line. Each part is skipped while it is null.
	 */
	protected void addRouteOverlays() {
        if (viewport != null) {
          baiduMap.setMapStatus(viewport);
        } 

        if (startMarkerOptions != null) {
        	baiduMap.addOverlay(startMarkerOptions);
        }

        if (endMarkerOptions != null) {   
        	currentMarker = (Marker) baiduMap.addOverlay(endMarkerOptions);
        	currentMarker.setRotate(360.0F - (float) markerRotation);
        }

        if (routeLine != null) {
        	baiduMap.addOverlay(routeLine);
        }
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab_trace:
			selectedTab = 0;
			switchTab();
			break;
		case R.id.tab_stop:
			selectedTab = 1;
			switchTab();
			break;
		case R.id.tab_reservation:
			selectedTab = 2;
			switchTab();
			break;
		case R.id.back_button:
			finish();
			break;
		case R.id.control_date_nextday:
			previousDay();
			break;
		case R.id.control_date_previousday:
			nextDay();
			break;
		case R.id.control_calendar:
			if (calendarExpanded == 0) {
				calendarExpanded = 1;
				weekContainer.setVisibility(View.VISIBLE);
				shortcutGrid.setVisibility(View.VISIBLE);
				calendarToggleIcon
						.setBackgroundResource(R.mipmap.ic_slide_up);
			} else {
				calendarExpanded = 0;
				weekContainer.setVisibility(View.GONE);
				shortcutGrid.setVisibility(View.GONE);
				calendarToggleIcon
						.setBackgroundResource(R.mipmap.ic_slide_down);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_car_statu);
		Intent it = getIntent();
		selectedTab = it.getIntExtra("SELECTBOTTOM", 0);
		carId = it.getStringExtra("CARID");
		carNumber = it.getStringExtra("CARNUM");
		bindViews();
		initControls();
		switchTab();
		geoCoder = GeoCoder.newInstance(); 
		geoCoder.setOnGetGeoCodeResultListener(this);
	}
	
	@Override
	protected void onDestroy() {
		this.clearRouteState();
		mapView.onDestroy(); // 释放地图sdk
		mapView = null;
		geoCoder.destroy();
		baiduMap.clear();
		baiduMap = null;
		autoRefreshEnabled = false;
		this.stopRefresh();
		super.onDestroy();
	}
	
	
	@Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }
 
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
        addressText.setText(result.getAddress());
    }
    }

    @Override
    protected void onPause() {
    	stopRefresh();
    	mapView.setVisibility(View.INVISIBLE);
    	mapView.onPause();
    	autoRefreshEnabled = false;
    	super.onPause();
    }
    
    @Override
	protected void onResume() {
		if(selectedTab != 0 ){
			mapView.setVisibility(View.VISIBLE);
	    	mapView.onResume();
		}
    	  if (selectedTab == 2){
    		  startRefresh();
    	  }
    	mapView.onResume();
    	super.onResume();
	}
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}



}
