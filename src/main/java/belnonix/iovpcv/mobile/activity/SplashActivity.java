/*
 * Start-up screen that decides where the app goes next. onCreate sets the server address, posts
 * the version and welcome requests, and runs SplashInitRunnable after a one-second delay.
 * showSplashAd either shows a remote image for a set time or moves on at once. gotoNextScreen
 * sends a stored logged-in user to the screen for their type; otherwise it shows the first-run
 * screen once or the login screen, then finishes this activity. The callback, runnable and
 * listener objects each receive this activity, and the package-visible fields are the state open
 * to them.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.ApiConfig;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.User;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SplashActivity extends Activity implements View.OnClickListener {

	private List<User> users;
	ImageView splashImage;
	String splashImageUrl, splashLink;
	int splashDuration;
	private RelativeLayout splashLayout, skipLayout;
	/**
	 * Alpha runs from 1 to 1, so opacity never changes; showSplashAd sets its duration and its
	 * listener.
	 */
	AlphaAnimation fadeAnimation = new AlphaAnimation(1, 1);
	boolean adEnabled = true;
	boolean skipped = false;

	private void loadServerAddress() {

		// A null address leaves ApiConfig.baseUrl as it was.
		String targetAddress = CommonUtil.getServerAddress(this);
		if (targetAddress != null) {
			ApiConfig.baseUrl = targetAddress;
		}
	}

	final void showSplashAd() {
		if (adEnabled) {
			if (splashImageUrl != null) {
				splashLayout.setVisibility(View.VISIBLE);
				// splashDuration is in seconds, and 0 falls back to 3000 ms; for example, 5 gives
				// 5000 ms.
				if (splashDuration != 0) {
					fadeAnimation.setDuration(splashDuration * 1000);
				} else {
					fadeAnimation.setDuration(3000);
				}
				ImageOptions options = new ImageOptions.Builder().setIgnoreGif(false)
						.setImageScaleType(ImageView.ScaleType.FIT_XY).build();
				x.image().bind(splashImage, splashImageUrl, options,
						new SplashImageCallback(this));
				fadeAnimation.setAnimationListener(new SplashAnimationListener(
						this));
			} else {
				// Without an image URL the ad is skipped and navigation happens at once; with
				// adEnabled false, nothing happens here.
				gotoNextScreen();
			}
		}
	}

	private void requestWelcome() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/login/welcome");
		// Screen width and height are sent as strings under the keys length and height.
		params.addBodyParameter("length", DensityUtil.getScreenWidth() + "");
		params.addBodyParameter("height", DensityUtil.getScreenHeight() + "");
		x.http().post(params, new SplashConfigCallback(this));
	}

	final void gotoNextScreen() {
		// If the query throws, users keeps its earlier value (null on the first call), and the
		// login or first-run path is taken.
		try {
			users = IovpcApplication.getInstance().getDbManager()
					.selector(User.class).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent();
		// A user counts as logged in only when the first stored row has a non-empty accId and
		// token; any other rows are ignored.
		if (users != null && users.size() > 0
				&& !users.get(0).getAccId().equals("")
				&& !users.get(0).getToken().equals("")) {
			IovpcApplication.getInstance().setUser(users.get(0));
			// uType "3" leads to admin, "2" to passenger and "1" to driver; any other value
			// deletes all stored users and leads to login.
			if (users.get(0).getuType().equals("3")) {
				intent.setClass(this, AdminActivity.class);
				String resSwitch = users.get(0).getUserinfor_autograph();
				// The switches are kept only when the string holds a comma. For example, "a,b"
				// becomes {"a","b"} and "a" is passed as resSwitch.
				if (resSwitch != null && !resSwitch.equals("") && resSwitch.contains(",")) {
					IovpcApplication.resSwitches = resSwitch.split(",");
					if (IovpcApplication.resSwitches != null
							&& IovpcApplication.resSwitches.length > 0) {
						intent.putExtra("resSwitch",
								IovpcApplication.resSwitches[0]);
					}
				}
			} else if (users.get(0).getuType().equals("2")) {
				intent.setClass(this, PassengerActivity.class);
			} else if (users.get(0).getuType().equals("1")) {
				intent.setClass(this, DriverActivity.class);
			} else {
				try {
					IovpcApplication.getInstance().getDbManager()
							.delete(User.class);
					intent.setClass(this, LoginActivity.class);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		} else {
			// The first-run flag is cleared before the screen is chosen, so ProgressIndicator
			// shows only once.
			if (CommonUtil.getFirstRunFlag(this).equals("YES")) {
				CommonUtil.setFirstRunDone(this);
				intent.setClass(this, ProgressIndicator.class);
			} else {
				intent.setClass(this, LoginActivity.class);
			}
		}

		// finish removes the splash screen from the back stack, so Back does not return to it.
		startActivity(intent);
		finish();
	}

	private void checkVersion() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/login/version");
		// A fixed installDate string is sent with the version check.
		params.addBodyParameter("installDate", "2016-08-18 20:00:00");
		x.http().post(params, new SplashVersionCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.splash_skip_layout:
			// Skip sets skipped and then navigates at once.
			skipped = true;
			gotoNextScreen();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		loadServerAddress();
		checkVersion();
		requestWelcome();

		splashImage = (ImageView) findViewById(R.id.splash_splash_ad_image);
		splashLayout = (RelativeLayout) findViewById(R.id.splash_splash_ad_layout);
		skipLayout = (RelativeLayout) findViewById(R.id.splash_skip_layout);
		skipLayout.setOnClickListener(this);
		// The Handler is created on the main thread, so SplashInitRunnable runs there 1000 ms
		// later.
		new Handler().postDelayed(new SplashInitRunnable(this), 1000);
	}

	@Override
	protected void onDestroy() {
		// The animation is cancelled and dropped before the activity goes away.
		fadeAnimation.cancel();
		fadeAnimation = null;
		super.onDestroy();
	}
}
