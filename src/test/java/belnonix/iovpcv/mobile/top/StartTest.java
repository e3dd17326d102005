/*
 * Exercises the launcher: the first-run intro slides, the version check with optional and forced
 * updates, a version reply without details, and the welcome image. Settings in the backend's
 * store, or a replaced reply, are set before launch() so the splash screen's requests get the
 * wanted answers. The tests then run the main looper and check dialogs, toasts and the next
 * started activity. settle runs only tasks already due, so timed steps such as the splash screen's
 * wait do not fire early while a network reply is awaited.
 */
package belnonix.iovpcv.mobile.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Replies;
import backend.Store;
import belnonix.iovpcv.mobile.AppTestBase;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.activity.ProgressIndicator;
import belnonix.iovpcv.mobile.activity.SplashActivity;
import belnonix.iovpcv.mobile.api.CommonUtil;

/** Issue 2: the launcher's version check, welcome image and routing, and the intro slides. */
public class StartTest extends AppTestBase {

	/** Runs what is due on the main looper, without moving its clock, until the condition holds. */
	static void settle(BooleanSupplier condition) throws InterruptedException {
		// The deadline uses the wall clock, since the looper's clock is never moved here; 15 s of
		// no progress fails with "timed out".
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			// The short sleep gives background threads time to post their replies before the next
			// idle.
			Thread.sleep(5);
		}
	}

	private ProgressIndicator firstRun() {
		// Removing FIRST_RUN makes the launcher treat this start as the first and show the intro.
		app.getSharedPreferences("IOVPC_CONFIG", 0).edit().remove("FIRST_RUN").commit();
		ProgressIndicator intro = next(launch(), ProgressIndicator.class);
		// Showing the intro sets the flag to "NO", which is why the final relaunch in the first
		// test goes straight to login.
		assertEquals("NO", CommonUtil.getFirstRunFlag(app));
		return intro;
	}

	@Test
	public void firstRunSwipesThroughTheSlidesToLogin() {
		ProgressIndicator intro = firstRun();
		ViewPager pager = (ViewPager) intro.findViewById(R.id.view_pager);
		// Four slides, indexed 0 to 3; "next" moves from 0 to 1.
		assertEquals(4, pager.getAdapter().getCount());
		click(intro, R.id.next);
		assertEquals(1, pager.getCurrentItem());
		// a swipe to the left shows the next slide
		long t = SystemClock.uptimeMillis();
		// The drag starts at x=400, moves in 18 steps of 20 px from 380 down to 40, each 10 ms
		// apart, and lifts at 40 after 190 ms: a 360 px leftward fling that pages forward one
		// slide.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		for (int x = 380; x >= 40; x -= 20)
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, 300, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 40, 300, 0));
		// A second is advanced so the paging scroll can finish before the position is read.
		advance(1000);
		assertEquals(2, pager.getCurrentItem());
		click(intro, R.id.next);
		assertEquals(3, pager.getCurrentItem());
		assertEquals(View.VISIBLE, intro.findViewById(R.id.done).getVisibility());
		// On the last slide "done" replaces "skip".
		assertEquals(View.INVISIBLE, intro.findViewById(R.id.skip).getVisibility());
		click(intro, R.id.done);
		assertEquals(LoginActivity.class.getName(), nextIntent(intro).getComponent().getClassName());
		assertTrue(intro.isFinishing());
		// the intro is shown once
		next(launch(), LoginActivity.class);
	}

	@Test
	public void skipLeavesTheIntroForLogin() {
		ProgressIndicator intro = firstRun();
		click(intro, R.id.skip);
		assertEquals(LoginActivity.class.getName(), nextIntent(intro).getComponent().getClassName());
	}

	@Test
	public void newerVersionIsOffered() throws Exception {
		Store.Settings set = server.store().settings;
		// The /login/version route sends isNew at the top and the URL, prompt and isForce under
		// "version", so these fields shape the dialog.
		set.isNew = 1;
		set.updateUrl = "http://example.com/app.apk";
		set.prompt = "发现新版本";
		SplashActivity splash = launch();
		settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getMessage().toString());
		// the welcome page waits for the answer
		advance(5000);
		// Five seconds pass without the splash moving on, so its routing waits for the dialog's
		// answer.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0);
		Intent view = shadowOf(splash).getNextStartedActivity();
		// Accepting opens the update URL with ACTION_VIEW and finishes the splash screen.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/app.apk", view.getDataString());
		assertTrue(splash.isFinishing());

		// declined, the app goes on
		splash = launch();
		// getLatestAlertDialog still returns the first dialog, so the wait is for a different one
		// from the new launch.
		settle(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		next(splash, LoginActivity.class);

		// a forced update declined closes the app
		set.isForce = 1;
		// The optional dialog is kept so the forced launch's wait can tell its new dialog from it.
		AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
		splash = launch();
		settle(() -> ShadowAlertDialog.getLatestAlertDialog() != optional);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		advance(5000);
		assertTrue(splash.isFinishing());
		// Declining a forced update finishes the splash screen and starts nothing, even after five
		// more seconds.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void newVersionWithoutDetailsStillGoesOn() throws Exception {
		// The version reply is replaced by one with isNew but no "version" part, so the app has no
		// URL or prompt to offer.
		Replies.answer(server, "/login/version", Map.of("code", "0", "data", Map.of("isNew", 1)));
		SplashActivity splash = launch();
		settle(() -> "下载信息有误，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
		// After the error toast the app still routes on to login.
		next(splash, LoginActivity.class);
	}

	@Test
	public void welcomeImageShowsAndSkips() throws Exception {
		File dir = new File(System.getProperty("java.io.tmpdir"), "welcome" + System.nanoTime());
		dir.mkdirs();
		// A 4×4 PNG in a fresh temporary folder gives the splash screen a real image to load over
		// a file URI.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "w.png"));
		Store.Settings set = server.store().settings;
		// The welcome route returns this folder as baseUrl and "w.png" as aUrl, with showTime 5.
		set.welcomeBase = dir.toURI().toString().replaceAll("/$", "");
		set.welcomePic = "w.png";
		set.showTime = 5;
		SplashActivity splash = launch();
		// the picture's address must be in before the welcome page's second is up
		Field url = SplashActivity.class.getDeclaredField("splashImageUrl");
		url.setAccessible(true);
		settle(() -> {
			try {
				return url.get(splash) != null;
			} catch (IllegalAccessException e) {
				// A reflection failure becomes an AssertionError, as BooleanSupplier cannot throw
				// checked exceptions.
				throw new AssertionError(e);
			}
		});
		ImageView image = (ImageView) splash.findViewById(R.id.splash_splash_ad_image);
		// The image loads asynchronously, so it is awaited before the layout is checked.
		waitFor(() -> image.getDrawable() != null);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_splash_ad_layout).getVisibility());
		// With the image showing, nothing has started yet; the skip control ends the wait and
		// routes to login.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		click(splash, R.id.splash_skip_layout);
		assertNotNull(next(splash, LoginActivity.class));
	}
}
