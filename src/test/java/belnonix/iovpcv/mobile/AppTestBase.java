/*
 * Gives every app test a fresh in-process backend on a free port, saved as the app's server
 * address, and drives the app through Robolectric activity controllers. Robolectric only records
 * the intents an activity starts, so the helpers wait for the next intent, check its target and
 * build that activity by hand. waitFor is the shared clock: it steps the main looper while the
 * backend answers on real threads. Teardown destroys the ActivityGroup shells, stops the backend
 * and clears static app and xUtils state, so consecutive tests in one JVM do not share data.
 */
package belnonix.iovpcv.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.EnumSet;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

import backend.BackendServer;
import backend.Store;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.activity.PassengerActivity;
import belnonix.iovpcv.mobile.activity.SplashActivity;
import belnonix.iovpcv.mobile.adapter.GroupedHistoryAdapter;
import belnonix.iovpcv.mobile.api.ApiConfig;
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
	/** The role shell of the last login, kept to bring it back to the front (pause, resume). */
	protected ActivityController<? extends Activity> shell;

	@Before
	public void startBackend() throws Exception {
		// Port 0 asks the system for any free port; baseUrl then reports the port that was chosen.
		server = BackendServer.start(0);
		app = RuntimeEnvironment.getApplication();
		CommonUtil.saveServerAddress(app, server.baseUrl());
		// Marks the first run as done, so tests begin as a returning user; LaunchApp does this
		// only when an account is given.
		CommonUtil.setFirstRunDone(app);
	}

	@Before
	public void letActivityGroupsStartTabs() throws Exception {
		// ActivityGroup's tabs start through ActivityThread.startActivityNow, whose SDK-sandbox
		// check (flag on in android-all 15) reads a system context Robolectric leaves unset
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
		Class<?> type = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		// The original flags object is kept so that every other flag still answers as before
		// through the proxy.
		Object real = ReflectionHelpers.getStaticField(flags, "FEATURE_FLAGS");
		// The field is wrapped only while it still holds a non-proxy object, so running this setup
		// again cannot nest one proxy inside another.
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
		// The backend is stopped only after the shells are destroyed, so their polling threads no
		// longer reach it.
		server.stop();
		// Static fields outlive a test; clearing resSwitches keeps one test's value from reaching
		// the next.
		IovpcApplication.resSwitches = null;
		IovpcApplication.getInstance().getDbManager().close();
		// xUtils keeps the first test's application (and so its database) unless cleared
		ReflectionHelpers.setStaticField(x.Ext.class, "app", null);
	}

	/**
	 * Lets the main looper's clock run, 20 ms a step, until the condition holds: replies of
	 * the background HTTP calls and delayed posts run on the way.
	 */
	protected void waitFor(BooleanSupplier condition) {
		// The 15 s limit is wall-clock time, not looper time, because the backend replies on real
		// threads.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Each step moves the looper clock 20 ms and runs everything that is due, so 50 steps
			// let 1 s of posted delays pass.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// The condition is tested only after a step, so even waitFor(() -> true) runs 20 ms of
			// looper time.
			if (condition.getAsBoolean())
				return;
			// fail throws AssertionError; LaunchApp catches it to learn that nothing more
			// happened.
			if (System.currentTimeMillis() > end)
				fail("timed out waiting");
			try {
				// A short real pause gives the background HTTP threads time to post their results
				// before the next step.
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
		// peek leaves the intent queued and get then removes it, so a second call waits for a
		// later start.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Waits until the activity starts the expected one, then creates and shows it. */
	protected <T extends Activity> T next(Activity from, Class<T> expected) {
		return follow(from, expected).get();
	}

	/** The same; returns the new activity's controller. */
	protected <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
		Intent intent = nextIntent(from);
		// Checks the explicit target by class name; an intent without a component fails here with
		// a NullPointerException.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup takes the new activity through create, start, resume and visible, as if the intent
		// had launched it.
		return Robolectric.buildActivity(expected, intent).setup();
	}

	/** Starts the app from its launcher activity; returns the splash screen. */
	protected SplashActivity launch() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	/** Starts the app and logs in through the login screen; returns the role's shell. */
	protected <T extends Activity> T login(String account, Class<T> type) {
		return login(next(launch(), LoginActivity.class), account, type);
	}

	/** Logs in on the login screen; returns the role's shell and keeps its controller in shell. */
	protected <T extends Activity> T login(LoginActivity login, String account, Class<T> type) {
		type(login, R.id.login_accname, account);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_login);
		ActivityController<T> controller = follow(login, type);
		shell = controller;
		return controller.get();
	}

	/** Taps the screen's row, runs the picker it opens and hands its result back to the screen. */
	protected <T extends Activity> void choose(Activity screen, int row, Class<T> picker, Consumer<T> action) {
		click(screen, row);
		Intent intent = nextIntent(screen);
		assertEquals(picker.getName(), intent.getComponent().getClassName());
		T p = Robolectric.buildActivity(picker, intent).setup().get();
		action.accept(p);
		// The action must leave the picker finishing; its result code and data are then read from
		// its shadow.
		assertTrue(p.isFinishing());
		// receiveResult matches the original intent to the screen's startActivityForResult request
		// and calls the screen's onActivityResult with the picker's result.
		shadowOf(screen).receiveResult(intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	protected static void type(Activity activity, int id, String text) {
		EditText edit = (EditText) activity.findViewById(id);
		// Fails with a clear assertion when the id is absent from the current layout, rather than
		// with a NullPointerException on the next line.
		assertNotNull(edit);
		edit.setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.findViewById(id), 0);
	}

	/** The text of the TextView id in the view (0: the view itself). */
	protected static String text(View view, int id) {
		// An id of 0 means the given view itself is read; a view that is not a TextView fails on
		// the cast.
		return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
	}

	protected static boolean shown(Activity activity, int id) {
		// An id that is not in the layout throws NullPointerException here; GONE and INVISIBLE
		// both count as not shown.
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The list's row at the position, as its adapter makes it. */
	protected static View row(ListView list, int position) {
		// A null convertView asks the adapter for a new row rather than the one the list shows, so
		// the row need not be laid out or on screen.
		return list.getAdapter().getView(position, null, list);
	}

	protected static String rowText(ListView list, int position, int id) {
		return text(row(list, position), id);
	}

	protected static void clickRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
	}

	/** The rows of a grouped history list, its month headers left out. */
	protected static int children(GroupedHistoryAdapter adapter) {
		int n = 0;
		// For groups with 3 and 2 children this returns 5; the group headers are never counted.
		for (int g = 0; g < adapter.getGroupCount(); g++) n += adapter.getChildrenCount(g);
		return n;
	}

	/** Drags across the refresh view: down (dy > 0) refreshes, up at the list's end loads more. */
	protected static void pull(View refresh, int dy) {
		long t = SystemClock.uptimeMillis();
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		// All four events share downTime t and are 50 ms apart. With dy = -150 the touch goes 300
		// → 225 → 150 at x 100 and lifts at 150: an upward drag of 150 px in two moves.
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
	}

	/** Lays the view's window out at once, as the next frame would: only views told of a change lay out anew. */
	protected static void layOut(View view) {
		View root = view.getRootView();
		// Uses the root's present width, height and bounds, so the window keeps its size while
		// pending layout requests are carried out.
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
	}

	/** Scrolls the list to its end and pulls the refresh view up: loads the next page. */
	protected void pullUp(Activity activity, int refreshId, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		// Selecting the last row scrolls the list to its end; the wait lasts until the list can
		// scroll no further down, because the refresh view only loads more there.
		list.setSelection(list.getAdapter().getCount() - 1);
		waitFor(() -> !list.canScrollVertically(1));
		pull(activity.findViewById(refreshId), -150);
	}

	protected void waitForToast(String text) {
		// Only the latest toast counts; a matching toast followed by another one does not end the
		// wait.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Checks the latest dialog's question, taps its positive button and runs what the tap posts. */
	protected static void confirm(String message) {
		assertEquals(message, shadowOf(dialog()).getMessage().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle runs what is already due without moving the clock, so delayed posts stay pending.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The call sheet just shown offers the number first; picking it calls the number. */
	protected void callsFirstSheetItem(Activity from, String number) {
		// ACTION_CALL needs CALL_PHONE, so the permission is granted to the application before the
		// item is picked.
		shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
		assertEquals(number, shadowOf(dialog()).getItems()[0].toString());
		shadowOf(dialog()).clickOnItem(0);
		Intent call = nextIntent(from);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	/** On the login screen, 张乘客's old password is refused and the new one logs in. */
	protected void onlyTheNewPasswordLogsIn(LoginActivity login, String password) {
		type(login, R.id.login_accname, PASSENGER);
		type(login, R.id.login_password, PASSWORD);
		// The old password goes first and must bring the error toast before the new password is
		// tried.
		click(login, R.id.login_login);
		waitForToast("账号或密码错误");
		type(login, R.id.login_password, password);
		click(login, R.id.login_login);
		next(login, PassengerActivity.class);
	}

	/** Points the app at a local port nobody listens on, so its requests fail; returns the address it had. */
	protected static String unreachable() throws IOException {
		// The current address is returned so the test can put it back into ApiConfig.baseUrl
		// afterwards.
		String url = ApiConfig.baseUrl;
		try (ServerSocket socket = new ServerSocket(0)) {
			ApiConfig.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/iov_inter";
		}
		return url;
	}

	/**
	 * Puts an application of 张乘客 into the stand-in's state: type "1" (class car) or "2" (car and
	 * driver chosen), 2 people, 开会, planned the minutes from now for an hour; the checker's check
	 * waits while the status is "1" and is agreed after.
	 */
	protected Store.Apply apply(String id, String type, String checker, String status, long minutes, String from,
			String to) {
		Store.Apply a = new Store.Apply();
		a.id = id;
		a.by = "3";
		a.type = type;
		a.useType = "1";
		a.chkMan = checker;
		a.saddr = from;
		a.eaddr = to;
		a.num = "2";
		a.reason = "开会";
		a.status = status;
		a.created = System.currentTimeMillis();
		// Times are epoch milliseconds. With minutes = 30, pst is created + 1,800,000 and ped is
		// created + 5,400,000; negative minutes put the start in the past.
		a.pst = a.created + minutes * 60000;
		a.ped = a.pst + 3600000;
		// Only status "1" leaves the single check waiting, with status "-1", no opinion and time
		// 0; any other status records the check as agreed ("1", 同意) at creation time.
		boolean waiting = status.equals("1");
		Store.Check c = new Store.Check();
		// The check id is the apply id with a 0 appended, so "7" gives "70".
		c.id = id + "0";
		c.accId = checker;
		c.status = waiting ? "-1" : "1";
		c.op = waiting ? null : "同意";
		c.time = waiting ? 0 : a.created;
		a.checks.add(c);
		// The store is shared with the server's request threads, so it is changed only while its
		// lock is held.
		synchronized (server.store()) {
			server.store().applies.add(a);
		}
		return a;
	}

	/** The same, of type "1", agreed by 王管理 and dispatched by him to 刘司机 with car 渝A12345. */
	protected Store.Apply dispatched(String id, long minutes, String from, String to) {
		// Status "5" with checker "1", the same account that dispatches below.
		Store.Apply a = apply(id, "1", "1", "5", minutes, from, to);
		// The apply is already in the store, so its later fields are set under the same lock the
		// server reads with.
		synchronized (server.store()) {
			a.car = "1";
			a.driver = "5";
			a.sendBy = "1";
			a.sendTime = a.created;
		}
		return a;
	}
}
