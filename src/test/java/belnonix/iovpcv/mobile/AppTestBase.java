package belnonix.iovpcv.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Proxy;
import java.util.EnumSet;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

import backend.BackendServer;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.activity.SplashActivity;
import belnonix.iovpcv.mobile.api.CommonUtil;

/**
 * Runs the app under Robolectric from its launcher activity against the backend stand-in,
 * started in-process on a free port for each test and reached through the app's own server
 * address setting. Started activities are followed by hand, as Robolectric starts none itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** Seed accounts (stubs/backend/seed.json); every password is 123456. */
	protected static final String ADMIN = "13800000001", CHECKER = "13800000002",
			PASSENGER = "13800000003", DRIVER = "13800000005", PASSWORD = "123456";

	protected BackendServer server;
	protected Application app;

	@Before
	public void startBackend() throws Exception {
		server = BackendServer.start(0);
		app = RuntimeEnvironment.getApplication();
		CommonUtil.saveServerAddress(app, server.baseUrl());
		CommonUtil.setFirstRunDone(app);
	}

	@Before
	public void letActivityGroupsStartTabs() throws Exception {
		// ActivityGroup's tabs start through ActivityThread.startActivityNow, whose SDK-sandbox
		// check (flag on in android-all 15) reads a system context Robolectric leaves unset
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
		Class<?> type = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		Object real = ReflectionHelpers.getStaticField(flags, "FEATURE_FLAGS");
		if (!Proxy.isProxyClass(real.getClass()))
			ReflectionHelpers.setStaticField(flags, "FEATURE_FLAGS", Proxy.newProxyInstance(type.getClassLoader(),
					new Class<?>[] {type}, (proxy, method, args) -> method.getName().equals("sandboxActivitySdkBasedContext")
							? Boolean.FALSE : method.invoke(real, args)));
	}

	@After
	public void stopBackend() throws Exception {
		// the role shells poll from a thread of their own until destroyed
		for (Stage stage : EnumSet.range(Stage.CREATED, Stage.RESTARTED))
			for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))
				if (activity instanceof ActivityGroup)
					InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
		server.stop();
		IovpcApplication.cachedUrls = null;
		IovpcApplication.getInstance().getDbManager().close();
		// xUtils keeps the first test's application (and so its database) unless cleared
		ReflectionHelpers.setStaticField(x.Ext.class, "app", null);
	}

	/**
	 * Lets the main looper's clock run, 20 ms a step, until the condition holds: replies of
	 * the background HTTP calls and delayed posts run on the way.
	 */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting");
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets the given time pass on the main looper. */
	protected void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits until the activity starts another one and returns that intent. */
	protected Intent nextIntent(Activity from) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Waits until the activity starts the expected one, then creates and shows it. */
	protected <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = nextIntent(from);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Starts the app from its launcher activity; returns the splash screen. */
	protected SplashActivity launch() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	/** Starts the app and logs in through the login screen; returns the role's shell. */
	protected <T extends Activity> T login(String account, Class<T> shell) {
		LoginActivity login = next(launch(), LoginActivity.class);
		type(login, R.id.login_accname, account);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_login);
		return next(login, shell);
	}

	protected static void type(Activity activity, int id, String text) {
		EditText edit = (EditText) activity.findViewById(id);
		assertNotNull(edit);
		edit.setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
	}
}
