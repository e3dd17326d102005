/*
 * Runs the walk as a single JUnit test started from main. It points the app at an external server
 * instead of starting one, then follows each started activity until none comes within waitFor's
 * limit, printing every screen's class, its current tab and its visible texts. An account property
 * makes it fill in the login form once, on the first login screen it reaches.
 */
package belnonix.iovpcv.mobile;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.api.CommonUtil;

/**
 * Starts the app under Robolectric from its launcher activity against a running backend
 * (-Dserver=its base URL), follows the screens it opens and prints where it lands. With
 * -Daccount=a login name (and -Dpassword) it starts as a returning user and logs in. README shows the command.
 */
public class LaunchApp extends AppTestBase {

	public static void main(String[] args) {
		// Set before JUnitCore runs, so Robolectric reads it when it creates its sandbox.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(LaunchApp.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// The exit status is 0 when the test passed and 1 otherwise; the traces are printed first.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Override
	public void startBackend() {
		app = RuntimeEnvironment.getApplication();
		// Without -Dserver, the app is pointed at a backend on local port 8080.
		CommonUtil.saveServerAddress(app, System.getProperty("server", "http://127.0.0.1:8080/iov_inter"));
		// One who logs in has seen the intro slides before.
		if (System.getProperty("account") != null)
			CommonUtil.setFirstRunDone(app);
	}

	/**
	 * Nothing was started, so nothing is stopped; the shells, the database and static state are
	 * left as they are when the process exits.
	 */
	@Override
	public void stopBackend() {
	}

	@Test
	public void run() throws Exception {
		Activity screen = launch();
		show(screen);
		String account = System.getProperty("account");
		while (true) {
			if (screen instanceof LoginActivity && account != null) {
				type(screen, R.id.login_accname, account);
				type(screen, R.id.login_password, System.getProperty("password", PASSWORD));
				click(screen, R.id.login_login);
				// Cleared so the login is typed only once, even if the login screen comes up
				// again.
				account = null;
			}
			Intent intent;
			try {
				// waitFor's AssertionError, raised after 15 s without a new start, ends the walk
				// at the current screen.
				intent = nextIntent(screen);
			} catch (AssertionError timedOut) {
				break;
			}
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			screen = Robolectric.buildActivity(type, intent).setup().get();
			show(screen);
		}
		System.out.println("Landed on " + screen.getClass().getSimpleName());
	}

	private void show(Activity screen) {
		// A condition that is already true still runs one 20 ms looper step, letting posted work
		// settle before printing.
		waitFor(() -> true);
		System.out.println("== " + screen.getClass().getName());
		if (screen instanceof ActivityGroup) {
			Activity tab = ((ActivityGroup) screen).getLocalActivityManager().getCurrentActivity();
			if (tab != null)
				System.out.println("   tab: " + tab.getClass().getName());
		}
		texts(screen.getWindow().getDecorView());
	}

	private void texts(View view) {
		// A hidden view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("   [" + ((TextView) view).getText() + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i));
	}
}
