/*
 * Hosts the passenger home screen as an ActivityGroup whose content area shows one of four child
 * activities, chosen through the bottom bar's tab listeners. initViews shows the current tab,
 * wires the four listeners and starts a background PassengerPollingTask, and the alive flag turns
 * false on destroy. checkNotifications posts the user type to "/notification/count" for the
 * message count callback. The back key is consumed here and must be pressed twice within two
 * seconds to close the screen.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.passenger.AppointmentActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarApplyActivity;
import belnonix.iovpcv.mobile.activity.passenger.UserCarMessageActivity;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.HomeBottom;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 乘客端主Activity包含四个TAB页
 */
@SuppressWarnings("deprecation")
public class PassengerActivity extends ActivityGroup {
	/**
	 * Index of the tab shown first, from 0 to 3.
	 */
	int currentTab = 0;
	boolean alive = true;
	/**
	 * Starts at 0, so the first back press always shows the hint instead of exiting.
	 */
	private long lastBackPressTime = 0;
	private String exitTag;
	/**
	 * Static so other classes can reach the bottom bar of the latest instance.
	 */
	public static HomeBottom bottomBar;
	private LinearLayout contentLayout;

	private void initViews() {
		bottomBar = (HomeBottom) findViewById(R.id.passenger_bottombar);
		contentLayout = (LinearLayout) findViewById(R.id.passenger_content);
		// Called before the listeners are set, so the first tab appears without a click.
		switchTab(currentTab);
		bottomBar.setdaliantodayClick(new PassengerFirstTabListener(this));
		bottomBar.setmessageClick(new PassengerSecondTabListener(this));
		bottomBar.setcommunityClick(new PassengerThirdTabListener(this));
		bottomBar.setmeClick(new PassengerFourthTabListener(this));
		new Thread(new PassengerPollingTask(this)).start();
	}

	/**
	 * Get notification count
	 */
	final void checkNotifications() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/notification/count");
		// Requires a logged-in user, because the user type is read from it.
		params.addBodyParameter("uType", IovpcApplication.getInstance()
				.getUser().getuType());
		x.http().post(params, new PassengerMessageCountCallback(this));
	}

	private void handleBackPress() {
		// A first press at t=0 shows the hint; a second press at t=1500 ms falls within 2000 ms
		// and finishes; a press at t=2500 ms shows the hint again and restarts the window.
		if(System.currentTimeMillis() - lastBackPressTime > 2000L){
			Toast.makeText(this, "再按一次退出程序",Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			exitTag = null;
			this.finish();
		}
	}

	/**
	 * 切换不同的tab时，动态加载相关Activity
	 * 
	 */
	public void switchTab(int i) {
		switch (i) {
		case 0:
			// Each case clears the content area, starts the child under a fixed id ("one" to
			// "four") through the local activity manager and adds its window's decor view; any
			// other index leaves the content as it is.
			contentLayout.removeAllViews();
			Intent firstTab = new Intent(this, AppointmentActivity.class);
			Window firstWindow = getLocalActivityManager().startActivity("one",
					firstTab);
			View firstView = firstWindow.getDecorView();
			contentLayout.addView(firstView);
			break;
		case 1:
			contentLayout.removeAllViews();
			Intent secondTab = new Intent(this, NavigationActivity.class);
			Window secondWindow = getLocalActivityManager().startActivity(
					"two", secondTab);
			View secondView = secondWindow.getDecorView();
			contentLayout.addView(secondView);
			break;
		case 2:
			contentLayout.removeAllViews();
			Intent thirdTab = new Intent(this, UserCarMessageActivity.class);
			Window thirdWindow = getLocalActivityManager().startActivity(
					"three", thirdTab);
			View thirdView = thirdWindow.getDecorView();
			contentLayout.addView(thirdView);
			break;
		case 3:
			contentLayout.removeAllViews();
			Intent fourTab = new Intent(this, UserCarApplyActivity.class);
			Window fourWindow = getLocalActivityManager().startActivity("four",
					fourTab);
			View fourView = fourWindow.getDecorView();
			contentLayout.addView(fourView);
			break;
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean returnvalue = false;
		// Every back event is consumed, but only the first key-down calls handleBackPress, so
		// holding the key or releasing it does not count as a second press.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				handleBackPress();
			}
			returnvalue = true;
		} else {
			returnvalue = super.dispatchKeyEvent(event);
		}
		return returnvalue;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IovpcApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_passenger_main);
		initViews();
	}

	@Override
	protected void onDestroy() {
		alive = false;
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent returns the newest one.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
